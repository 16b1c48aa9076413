/*
 * Binds the scan screen to a ScanActivity.ScanVM. One boolean, isScan, sets the visibility of six
 * views and the checked state of two checkboxes, switching the screen between camera scanning and
 * manual code entry. The activation-code EditText is bound in both directions. setScanModel and
 * property callbacks routed through onFieldChange set bits in mDirtyFlags. executeBindings clears
 * those bits, derives paired values from isScan and applies them, while an inverse listener copies
 * typed text back through setActivationCode. The static inflate and bind factories create the
 * binding, and bind checks the root's layout tag.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbetix.sxtn.BR;
import com.elbetix.sxtn.R;
import com.elbetix.sxtn.activity.ScanActivity;
import com.elbetix.sxtn.qrcode.view.QrScanView;

/**
 * Binds activity_scan to a ScanActivity.ScanVM. The isScan flag switches the screen between camera
 * scanning and manual code entry, and the activation code field is two-way. Dirty bits: 1 means
 * the model was replaced or all its properties changed, 2 means isScan, 4 means activationCode,
 * and 8 means a full refresh.
 */
public class ActivityScanBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the preview surface and the option row are looked up by id, in slots 9 and 10. Slots 0
     * to 8 are the bound views, found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbFlashLight;
    @NonNull
    public final CheckBox cbManualInput;
    @NonNull
    public final CheckBox cbScanCode;
    @NonNull
    public final EditText etActiveCode;
    private InverseBindingListener etActiveCodeandroidTextAttrChanged;
    @NonNull
    public final LinearLayout llCodeOption;
    /**
     * Pending-work bits, read and cleared under the instance lock by executeBindings; zero means
     * nothing is pending.
     */
    private long mDirtyFlags;
    /**
     * May be null; a pass then treats isScan as false and sets the code field to null text.
     */
    @Nullable
    private ScanActivity.ScanVM mScanModel;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Has no id, so it is reachable only through binding slot 3, and only its visibility is ever
     * set.
     */
    @NonNull
    private final View overlayView;
    @NonNull
    public final SurfaceView previewView;
    @NonNull
    public final QrScanView qsvScanView;
    @NonNull
    public final TextView tvActiveBtn;
    @NonNull
    public final TextView tvBackScan;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_view, 9);
        sViewsWithIds.put(R.id.ll_code_option, 10);
    }

    public ActivityScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field, id 0, which is the scan model registered in setScanModel.
        super(bindingComponent, root, 1);
        // Reads etActiveCode's current text and passes it to setActivationCode on whichever model
        // is set when the text changes. With no model the edit is dropped.
        this.etActiveCodeandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityScanBinding.this.etActiveCode);
                boolean scanModelJavaLangObjectNull = false;
                ScanActivity.ScanVM scanModel = ActivityScanBinding.this.mScanModel;
                if (scanModel != null) {
                    scanModelJavaLangObjectNull = true;
                }
                if (scanModelJavaLangObjectNull) {
                    scanModel.setActivationCode(callbackArg_0);
                }
            }
        };
        // Overwritten by invalidateAll() at the end of the constructor, which leaves only bit 8.
        this.mDirtyFlags = -1;
        // Builds the 11-slot view array that every view field below is taken from.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cbFlashLight = (CheckBox) bindings[2];
        // Each bound view's binding tag is cleared once mapBindings has located it.
        this.cbFlashLight.setTag(null);
        this.cbManualInput = (CheckBox) bindings[8];
        this.cbManualInput.setTag(null);
        this.cbScanCode = (CheckBox) bindings[7];
        this.cbScanCode.setTag(null);
        this.etActiveCode = (EditText) bindings[5];
        this.etActiveCode.setTag(null);
        this.llCodeOption = (LinearLayout) bindings[10];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (View) bindings[3];
        this.overlayView.setTag(null);
        this.previewView = (SurfaceView) bindings[9];
        this.qsvScanView = (QrScanView) bindings[1];
        this.qsvScanView.setTag(null);
        this.tvActiveBtn = (TextView) bindings[6];
        this.tvActiveBtn.setTag(null);
        this.tvBackScan = (TextView) bindings[4];
        this.tvBackScan.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces pending bits with 8. Since 8 is in both masks, the next pass applies isScan and the
     * code text again and attaches the text watcher again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, for example between setScanModel and the scheduled pass.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than scanModel return false.
        if (BR.scanModel == variableId) {
            setScanModel((ScanActivity.ScanVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScanModel(@Nullable ScanActivity.ScanVM ScanModel) {
        // Moves the listener for local field 0 onto the new model before the field is assigned.
        // Bit 1 then forces both properties to be read again.
        updateRegistration(0, ScanModel);
        this.mScanModel = ScanModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that its scanModel variable changed.
        notifyPropertyChanged(BR.scanModel);
        super.requestRebind();
    }

    @Nullable
    public ScanActivity.ScanVM getScanModel() {
        return this.mScanModel;
    }

    /**
     * Routes change events for local id 0 to onChangeScanModel; any other id reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeScanModel((ScanActivity.ScanVM) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * BR._all sets bit 1, which is in both masks, so every view is updated. isScan sets bit 2 and
     * activationCode sets bit 4. An unknown field id returns false and schedules nothing.
     */
    private boolean onChangeScanModel(ScanActivity.ScanVM ScanModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.isScan) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != BR.activationCode) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    /**
     * Worked example: after BR.isScan fires with the value true, the flags are 2. 2 & 0xb is
     * nonzero, so getIsScan is read: cbScanCode becomes checked, cbManualInput unchecked, the
     * flash box and scan view VISIBLE, and the four manual views GONE. 2 & 0xd is zero, so the
     * code text is not touched.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under one lock, so bits from a change that arrives mid-pass are
            // kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean scanModelIsScanBooleanTrueBooleanFalse = false;
        boolean scanModelIsScan = false;
        String scanModelActivationCode = null;
        int scanModelIsScanViewGONEViewVISIBLE = 0;
        ScanActivity.ScanVM scanModel = this.mScanModel;
        boolean scanModelIsScanBooleanFalseBooleanTrue = false;
        int scanModelIsScanViewVISIBLEViewGONE = 0;
        // 0xf covers all four bits; with none set, no getter runs.
        if ((0xfL & dirtyFlags) != 0) {
            // 0xb is bits 1, 2 and 8: a new model, an isScan change or a full refresh.
            if ((0xbL & dirtyFlags) != 0) {
                // With a null model the getter is skipped and scanModelIsScan stays false. The
                // screen then shows manual entry: the manual box is checked and the flash box and
                // scan view are GONE.
                if (scanModel != null) {
                    scanModelIsScan = scanModel.getIsScan();
                }
                if ((0xbL & dirtyFlags) != 0) {
                    if (scanModelIsScan) {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L;
                    }
                }
                // cbScanCode's checked state follows isScan directly.
                if (scanModelIsScan) {
                    scanModelIsScanBooleanTrueBooleanFalse = true;
                } else {
                    scanModelIsScanBooleanTrueBooleanFalse = false;
                }
                // scan mode hides the manual-input views
                if (scanModelIsScan) {
                    scanModelIsScanViewGONEViewVISIBLE = View.GONE;
                } else {
                    scanModelIsScanViewGONEViewVISIBLE = View.VISIBLE;
                }
                // cbManualInput gets the negation, so each pass checks one box and unchecks the
                // other.
                if (scanModelIsScan) {
                    scanModelIsScanBooleanFalseBooleanTrue = false;
                } else {
                    scanModelIsScanBooleanFalseBooleanTrue = true;
                }
                // The flash toggle and the scan view follow the inverse rule: VISIBLE in scan
                // mode, GONE otherwise.
                if (scanModelIsScan) {
                    scanModelIsScanViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                    scanModelIsScanViewVISIBLEViewGONE = View.GONE;
                }
            }
            // 0xd is bits 1, 4 and 8: a new model, an activationCode change or a full refresh.
            if ((0xdL & dirtyFlags) != 0 && scanModel != null) {
                scanModelActivationCode = scanModel.getActivationCode();
            }
        }
        // All eight updates share mask 0xb, so they always change together and from one isScan
        // value.
        if ((0xbL & dirtyFlags) != 0) {
            this.cbFlashLight.setVisibility(scanModelIsScanViewVISIBLEViewGONE);
            CompoundButtonBindingAdapter.setChecked(this.cbManualInput, scanModelIsScanBooleanFalseBooleanTrue);
            CompoundButtonBindingAdapter.setChecked(this.cbScanCode, scanModelIsScanBooleanTrueBooleanFalse);
            this.etActiveCode.setVisibility(scanModelIsScanViewGONEViewVISIBLE);
            this.overlayView.setVisibility(scanModelIsScanViewGONEViewVISIBLE);
            this.qsvScanView.setVisibility(scanModelIsScanViewVISIBLEViewGONE);
            this.tvActiveBtn.setVisibility(scanModelIsScanViewGONEViewVISIBLE);
            this.tvBackScan.setVisibility(scanModelIsScanViewGONEViewVISIBLE);
        }
        // Uses the same mask as the read above, so a null result is written only when the model
        // itself is null.
        if ((0xdL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etActiveCode, scanModelActivationCode);
        }
        // flag 8 is only set by invalidateAll(): install the two-way text watcher once
        if ((8L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etActiveCode, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.etActiveCodeandroidTextAttrChanged);
        }
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the inflated view joins root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_scan and returns the binding class registered for it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_scan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds the new root.
        return bind(inflater.inflate(R.layout.activity_scan, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted. Any other tag, including none,
        // reaches the RuntimeException below.
        if ("layout/activity_scan_0".equals(view.getTag())) {
            return new ActivityScanBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
