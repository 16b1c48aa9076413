package android.databinding;

import android.view.View;

/**
 * The mapper that the data-binding runtime 1.3.1 creates with {@code new DataBinderMapper()}; that
 * generation of the build generated it into each app. It hands every call to this app's
 * DataBinderMapperImpl, made on first use.
 */
public class DataBinderMapper {
  public static final int TARGET_MIN_SDK = 19;

  private DataBinderMapper mImpl;

  private DataBinderMapper impl() {
    if (mImpl == null) {
      mImpl = new DataBinderMapperImpl();
    }
    return mImpl;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return impl().getDataBinder(bindingComponent, view, layoutId);
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return impl().getDataBinder(bindingComponent, views, layoutId);
  }

  public int getLayoutId(String tag) {
    return impl().getLayoutId(tag);
  }

  public String convertBrIdToString(int id) {
    return impl().convertBrIdToString(id);
  }
}
