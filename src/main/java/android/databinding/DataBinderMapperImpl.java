/*
 * Turns Android layout resource ids and view tags into data binding objects, and maps tags and
 * small integer ids back to layout ids and property names. getDataBinder takes a layout id and the
 * root view inflated from that layout. It checks that the view's tag is the exact text
 * "layout/<layout name>_0", then builds the matching binding class with the given
 * DataBindingComponent. getLayoutId runs the other way, from that same tag text to the layout id,
 * and returns 0 when the text is unknown. convertBrIdToString reads a fixed name array held by a
 * nested class; no instance state exists, and the tag strings are the only link between the two
 * layout methods, so they must stay letter-for-letter identical.
 */
package android.databinding;

import android.view.View;

import com.elbetix.sxtn.R;
import com.elbetix.sxtn.databinding.ActivityAboutUsBinding;
import com.elbetix.sxtn.databinding.ActivityActivateCourseBinding;
import com.elbetix.sxtn.databinding.ActivityAddressEditBinding;
import com.elbetix.sxtn.databinding.ActivityAddressSelectBinding;
import com.elbetix.sxtn.databinding.ActivityBindPhoneBinding;
import com.elbetix.sxtn.databinding.ActivityCourseStudyBinding;
import com.elbetix.sxtn.databinding.ActivityDetailCourseBinding;
import com.elbetix.sxtn.databinding.ActivityDetailGoodsBinding;
import com.elbetix.sxtn.databinding.ActivityDownloadBinding;
import com.elbetix.sxtn.databinding.ActivityFeedbackBinding;
import com.elbetix.sxtn.databinding.ActivityGoodsSearchResultBinding;
import com.elbetix.sxtn.databinding.ActivityHomeBinding;
import com.elbetix.sxtn.databinding.ActivityImageThumbnailBinding;
import com.elbetix.sxtn.databinding.ActivityInformationCommentBinding;
import com.elbetix.sxtn.databinding.ActivityInformationDetailBinding;
import com.elbetix.sxtn.databinding.ActivityInitMobileBinding;
import com.elbetix.sxtn.databinding.ActivityInitPswBinding;
import com.elbetix.sxtn.databinding.ActivityLoginBinding;
import com.elbetix.sxtn.databinding.ActivityMyFavorBinding;
import com.elbetix.sxtn.databinding.ActivityOrderCheckBinding;
import com.elbetix.sxtn.databinding.ActivityOrderDetailBinding;
import com.elbetix.sxtn.databinding.ActivityOrderEvaluationBinding;
import com.elbetix.sxtn.databinding.ActivityOrderListBinding;
import com.elbetix.sxtn.databinding.ActivityPasswordBinding;
import com.elbetix.sxtn.databinding.ActivityPersonalInformationBinding;
import com.elbetix.sxtn.databinding.ActivityRecommendProdBinding;
import com.elbetix.sxtn.databinding.ActivityRegisterBinding;
import com.elbetix.sxtn.databinding.ActivityScanBinding;
import com.elbetix.sxtn.databinding.ActivitySearchBinding;
import com.elbetix.sxtn.databinding.ActivitySearchResultBinding;
import com.elbetix.sxtn.databinding.ActivitySettingBinding;
import com.elbetix.sxtn.databinding.ActivityShareBinding;
import com.elbetix.sxtn.databinding.ActivityShareCourseBinding;
import com.elbetix.sxtn.databinding.ActivityShoppingCartBinding;
import com.elbetix.sxtn.databinding.CusActionBarBinding;
import com.elbetix.sxtn.databinding.DialogBuyCourseBinding;
import com.elbetix.sxtn.databinding.DialogEvaluationBinding;
import com.elbetix.sxtn.databinding.DialogPayBinding;
import com.elbetix.sxtn.databinding.FragmentCourseContentsBinding;
import com.elbetix.sxtn.databinding.FragmentCourseEvaluationBinding;
import com.elbetix.sxtn.databinding.FragmentCourseIntroBinding;
import com.elbetix.sxtn.databinding.FragmentCourseShareBinding;
import com.elbetix.sxtn.databinding.FragmentGoodsAssortBinding;
import com.elbetix.sxtn.databinding.FragmentGoodsContentsBinding;
import com.elbetix.sxtn.databinding.FragmentGoodsEvaluationBinding;
import com.elbetix.sxtn.databinding.FragmentGoodsIntroBinding;
import com.elbetix.sxtn.databinding.FragmentGoodsRecommendBinding;
import com.elbetix.sxtn.databinding.FragmentHomeBinding;
import com.elbetix.sxtn.databinding.FragmentHomeBookMallBinding;
import com.elbetix.sxtn.databinding.FragmentHomeCoursesBinding;
import com.elbetix.sxtn.databinding.FragmentHomeCoursesHeadBinding;
import com.elbetix.sxtn.databinding.FragmentHomeInformationBinding;
import com.elbetix.sxtn.databinding.FragmentHomeRecommendBinding;
import com.elbetix.sxtn.databinding.FragmentMallBinding;
import com.elbetix.sxtn.databinding.FragmentMineBinding;
import com.elbetix.sxtn.databinding.FragmentMinePurchasedCoursesBinding;
import com.elbetix.sxtn.databinding.HeaderCourseEvaluationBinding;
import com.elbetix.sxtn.databinding.HeaderGoodsEvaluationBinding;
import com.elbetix.sxtn.databinding.ItemCourseEvaluationBinding;
import com.elbetix.sxtn.databinding.ItemGoodsEvaluationBinding;
import com.elbetix.sxtn.databinding.ItemGridDefaultBinding;
import com.elbetix.sxtn.databinding.TestListItemBinding;
import com.elbetix.sxtn.databinding.ViewImageThumbnailBinding;
import com.elbetix.sxtn.databinding.ViewSkuAttrBinding;

/**
 * Package-private, so only code in the android.databinding package can name it directly. It holds
 * no fields. Each result depends only on the arguments, the layout constants and the static name
 * array. Repeated calls with the same input therefore give the same answer, apart from the new
 * binding object that each successful getDataBinder call creates.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Empty because there is nothing to initialize; the name array lives in InnerBrLookup and is set
   * up when that class is first used, not here.
   */
  public DataBinderMapperImpl() {
  }
  
  /**
   * Chooses a binding class by layout id, then validates the view before constructing it. There
   * are four outcomes: a matching tag yields a new binding wrapping the view; a missing tag throws
   * RuntimeException; a tag of the wrong text or type throws IllegalArgumentException; an id with
   * no case returns null. IllegalArgumentException extends RuntimeException, so a caller catching
   * RuntimeException sees both failures, and only the message tells them apart. Each call
   * constructs a fresh binding and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Switching on R.layout fields works only because they are compile-time int constants; each
    // case label must be unique, so two layouts can never share a branch here.
    switch(layoutId) {
      // Every case follows the same three steps: read the tag, reject a null tag, then accept only
      // the one tag string for this layout. Example: getDataBinder(component, view,
      // R.layout.activity_about_us) with a view tagged "layout/activity_about_us_0" returns a new
      // ActivityAboutUsBinding built from component and view.
      case  R.layout.activity_about_us: {
        // getTag returns Object, so the tag may be of any type; only a String with the exact
        // expected text passes the check below.
        Object tag = view.getTag();
        // Checked before the string comparison so that an untagged view gets its own message.
        // Without this check a null tag would still fail the equals test, but it would be reported
        // as an invalid tag with "Received: null".
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a non-String tag such as an Integer compares
        // false instead of failing. The comparison is exact and case-sensitive, so
        // "layout/activity_about_us_1" or a tag with a trailing space is rejected.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBinding(bindingComponent, view);
        }
        // The message names the expected layout and appends the received tag through string
        // concatenation, so the thrown text shows what the view actually carried.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      // Each case body is wrapped in braces so that its local tag variable has its own scope;
      // without them the repeated declarations of tag inside one switch would not compile.
      case  R.layout.activity_activate_course: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_activate_course_0".equals(tag)) {
          return new ActivityActivateCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_activate_course is invalid. Received: " + tag);
      }
      // activity_address_edit and activity_address_select, next, differ only after the common
      // "activity_address_" prefix. Each case still compares the entire tag, so a view tagged for
      // one cannot be bound as the other.
      case  R.layout.activity_address_edit: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_address_edit_0".equals(tag)) {
          return new ActivityAddressEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_edit is invalid. Received: " + tag);
      }
      case  R.layout.activity_address_select: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_address_select_0".equals(tag)) {
          return new ActivityAddressSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_select is invalid. Received: " + tag);
      }
      case  R.layout.activity_bind_phone: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  R.layout.activity_course_study: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_course_study_0".equals(tag)) {
          return new ActivityCourseStudyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_study is invalid. Received: " + tag);
      }
      case  R.layout.activity_detail_course: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_detail_course_0".equals(tag)) {
          return new ActivityDetailCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_course is invalid. Received: " + tag);
      }
      case  R.layout.activity_detail_goods: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_detail_goods_0".equals(tag)) {
          return new ActivityDetailGoodsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_goods is invalid. Received: " + tag);
      }
      case  R.layout.activity_download: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_download_0".equals(tag)) {
          return new ActivityDownloadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
      }
      case  R.layout.activity_feedback: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  R.layout.activity_goods_search_result: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_goods_search_result_0".equals(tag)) {
          return new ActivityGoodsSearchResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_search_result is invalid. Received: " + tag);
      }
      // For R.layout.activity_home the only accepted tag is "layout/activity_home_0". A view
      // tagged for another layout, say "layout/fragment_home_0", reaches the
      // IllegalArgumentException even though both names contain "home".
      case  R.layout.activity_home: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  R.layout.activity_image_thumbnail: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_image_thumbnail_0".equals(tag)) {
          return new ActivityImageThumbnailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_thumbnail is invalid. Received: " + tag);
      }
      case  R.layout.activity_information_comment: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_information_comment_0".equals(tag)) {
          return new ActivityInformationCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_information_comment is invalid. Received: " + tag);
      }
      case  R.layout.activity_information_detail: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_information_detail_0".equals(tag)) {
          return new ActivityInformationDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_information_detail is invalid. Received: " + tag);
      }
      case  R.layout.activity_init_mobile: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_init_mobile_0".equals(tag)) {
          return new ActivityInitMobileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_init_mobile is invalid. Received: " + tag);
      }
      case  R.layout.activity_init_psw: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_init_psw_0".equals(tag)) {
          return new ActivityInitPswBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_init_psw is invalid. Received: " + tag);
      }
      // Worked example: a root view tagged "layout/activity_login_0" passed with
      // R.layout.activity_login gives a new ActivityLoginBinding.
      case  R.layout.activity_login: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  R.layout.activity_my_favor: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_favor_0".equals(tag)) {
          return new ActivityMyFavorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_favor is invalid. Received: " + tag);
      }
      case  R.layout.activity_order_check: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_check_0".equals(tag)) {
          return new ActivityOrderCheckBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_check is invalid. Received: " + tag);
      }
      // Wrong-id example: a view tagged "layout/activity_order_list_0" passed with
      // R.layout.activity_order_detail throws "The tag for activity_order_detail is invalid.
      // Received: layout/activity_order_list_0".
      case  R.layout.activity_order_detail: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case  R.layout.activity_order_evaluation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_evaluation_0".equals(tag)) {
          return new ActivityOrderEvaluationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_evaluation is invalid. Received: " + tag);
      }
      case  R.layout.activity_order_list: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_list_0".equals(tag)) {
          return new ActivityOrderListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
      }
      case  R.layout.activity_password: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_password_0".equals(tag)) {
          return new ActivityPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
      }
      case  R.layout.activity_personal_information: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_personal_information_0".equals(tag)) {
          return new ActivityPersonalInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_information is invalid. Received: " + tag);
      }
      case  R.layout.activity_recommend_prod: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_recommend_prod_0".equals(tag)) {
          return new ActivityRecommendProdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recommend_prod is invalid. Received: " + tag);
      }
      // The same login-tagged view passed with R.layout.activity_register reaches this case and
      // fails its equals test. It throws "The tag for activity_register is invalid. Received:
      // layout/activity_login_0", so a layout id and a view taken from different layouts are
      // caught here rather than producing a binding of the wrong class.
      case  R.layout.activity_register: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  R.layout.activity_scan: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_scan_0".equals(tag)) {
          return new ActivityScanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      case  R.layout.activity_search: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  R.layout.activity_search_result: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case  R.layout.activity_setting: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  R.layout.activity_share: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  R.layout.activity_share_course: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_share_course_0".equals(tag)) {
          return new ActivityShareCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_course is invalid. Received: " + tag);
      }
      case  R.layout.activity_shopping_cart: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_shopping_cart_0".equals(tag)) {
          return new ActivityShoppingCartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping_cart is invalid. Received: " + tag);
      }
      // Layouts whose names do not start with activity_, such as cus_action_bar, go through the
      // identical check; the prefix plays no part in matching, only the full tag text does.
      case  R.layout.cus_action_bar: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/cus_action_bar_0".equals(tag)) {
          return new CusActionBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cus_action_bar is invalid. Received: " + tag);
      }
      // Dialog layouts are handled exactly like the others: the id picks DialogBuyCourseBinding,
      // and the view must carry "layout/dialog_buy_course_0".
      case  R.layout.dialog_buy_course: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_buy_course_0".equals(tag)) {
          return new DialogBuyCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_course is invalid. Received: " + tag);
      }
      case  R.layout.dialog_evaluation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_evaluation_0".equals(tag)) {
          return new DialogEvaluationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_evaluation is invalid. Received: " + tag);
      }
      case  R.layout.dialog_pay: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_pay_0".equals(tag)) {
          return new DialogPayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
      }
      // Fragment layouts follow the same rule. Passing R.layout.fragment_course_contents with a
      // view whose tag was cleared by setTag(null) throws the RuntimeException from the null
      // check, not the IllegalArgumentException.
      case  R.layout.fragment_course_contents: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_course_contents_0".equals(tag)) {
          return new FragmentCourseContentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_contents is invalid. Received: " + tag);
      }
      case  R.layout.fragment_course_evaluation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_course_evaluation_0".equals(tag)) {
          return new FragmentCourseEvaluationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_evaluation is invalid. Received: " + tag);
      }
      case  R.layout.fragment_course_intro: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_course_intro_0".equals(tag)) {
          return new FragmentCourseIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_intro is invalid. Received: " + tag);
      }
      case  R.layout.fragment_course_share: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_course_share_0".equals(tag)) {
          return new FragmentCourseShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_share is invalid. Received: " + tag);
      }
      case  R.layout.fragment_goods_assort: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_goods_assort_0".equals(tag)) {
          return new FragmentGoodsAssortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_assort is invalid. Received: " + tag);
      }
      case  R.layout.fragment_goods_contents: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_goods_contents_0".equals(tag)) {
          return new FragmentGoodsContentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_contents is invalid. Received: " + tag);
      }
      case  R.layout.fragment_goods_evaluation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_goods_evaluation_0".equals(tag)) {
          return new FragmentGoodsEvaluationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_evaluation is invalid. Received: " + tag);
      }
      case  R.layout.fragment_goods_intro: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_goods_intro_0".equals(tag)) {
          return new FragmentGoodsIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_intro is invalid. Received: " + tag);
      }
      case  R.layout.fragment_goods_recommend: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_goods_recommend_0".equals(tag)) {
          return new FragmentGoodsRecommendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_recommend is invalid. Received: " + tag);
      }
      // Matching is whole-string, so shared prefixes cannot cause a wrong pick. A view tagged
      // "layout/fragment_home_0" is accepted only here; passed with
      // R.layout.fragment_home_book_mall or R.layout.fragment_home_courses, it throws in those
      // cases.
      case  R.layout.fragment_home: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  R.layout.fragment_home_book_mall: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_home_book_mall_0".equals(tag)) {
          return new FragmentHomeBookMallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_book_mall is invalid. Received: " + tag);
      }
      case  R.layout.fragment_home_courses: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_home_courses_0".equals(tag)) {
          return new FragmentHomeCoursesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_courses is invalid. Received: " + tag);
      }
      // fragment_home_courses_head has its own tag "layout/fragment_home_courses_head_0", distinct
      // from the tag checked in the fragment_home_courses case above, so views of the two layouts
      // cannot be swapped.
      case  R.layout.fragment_home_courses_head: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_home_courses_head_0".equals(tag)) {
          return new FragmentHomeCoursesHeadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_courses_head is invalid. Received: " + tag);
      }
      case  R.layout.fragment_home_information: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_home_information_0".equals(tag)) {
          return new FragmentHomeInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_information is invalid. Received: " + tag);
      }
      case  R.layout.fragment_home_recommend: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_home_recommend_0".equals(tag)) {
          return new FragmentHomeRecommendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_recommend is invalid. Received: " + tag);
      }
      case  R.layout.fragment_mall: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_mall_0".equals(tag)) {
          return new FragmentMallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
      }
      // "layout/fragment_mine_0" is accepted only for R.layout.fragment_mine;
      // fragment_mine_purchased_courses, next, requires its own longer tag.
      case  R.layout.fragment_mine: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  R.layout.fragment_mine_purchased_courses: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_mine_purchased_courses_0".equals(tag)) {
          return new FragmentMinePurchasedCoursesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_purchased_courses is invalid. Received: " + tag);
      }
      // The header and item layouts for evaluations, here and in the three cases that follow, are
      // four separate bindings with four separate tags; none of them falls back to another when
      // its tag fails.
      case  R.layout.header_course_evaluation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/header_course_evaluation_0".equals(tag)) {
          return new HeaderCourseEvaluationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_course_evaluation is invalid. Received: " + tag);
      }
      case  R.layout.header_goods_evaluation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/header_goods_evaluation_0".equals(tag)) {
          return new HeaderGoodsEvaluationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_goods_evaluation is invalid. Received: " + tag);
      }
      case  R.layout.item_course_evaluation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_course_evaluation_0".equals(tag)) {
          return new ItemCourseEvaluationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_evaluation is invalid. Received: " + tag);
      }
      case  R.layout.item_goods_evaluation: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_goods_evaluation_0".equals(tag)) {
          return new ItemGoodsEvaluationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_evaluation is invalid. Received: " + tag);
      }
      case  R.layout.item_grid_default: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_grid_default_0".equals(tag)) {
          return new ItemGridDefaultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_default is invalid. Received: " + tag);
      }
      // test_list_item is bound the same way as every other layout here; its case is reached
      // whenever a caller passes R.layout.test_list_item.
      case  R.layout.test_list_item: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/test_list_item_0".equals(tag)) {
          return new TestListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test_list_item is invalid. Received: " + tag);
      }
      // view_image_thumbnail and activity_image_thumbnail map to two separate binding classes,
      // ViewImageThumbnailBinding and ActivityImageThumbnailBinding, each guarded by its own tag
      // text.
      case  R.layout.view_image_thumbnail: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_image_thumbnail_0".equals(tag)) {
          return new ViewImageThumbnailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_image_thumbnail is invalid. Received: " + tag);
      }
      // Last case. A new bound layout needs a case of the same three-step form here, plus a
      // matching entry in getLayoutId, or its id falls through to the null return below.
      case  R.layout.view_sku_attr: {
        Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_sku_attr_0".equals(tag)) {
          return new ViewSkuAttrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sku_attr is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches none of the cases above, for example an id from a layout
    // that has no binding class.
    return null;
  }
  
  /**
   * Overload for layouts whose binding would be built from several root views. It ignores all
   * three arguments and returns null for every input, including a null or empty array, so callers
   * get no binding from this mapper by this route.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  
  /**
   * Reverse lookup from tag text to layout id. It returns the R.layout value for each tag listed
   * here, and 0 for null or any other string. 0 therefore serves as the "not found" result, and
   * callers must check for it before using the id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Guard first, because calling hashCode on a null tag would throw NullPointerException; a null
    // tag instead gives the same 0 as an unknown one.
    if (tag == null) {
      return 0;
    }
    // Computed once and switched on as an int, so a lookup costs one hash and at most one full
    // string comparison, rather than comparing against every tag in turn. String.hashCode depends
    // only on the characters of the string, so each case constant below is stable for its tag.
    final int code = tag.hashCode();
    // Each case constant is the hashCode of the tag string tested in that case. The constants are
    // listed in ascending numeric order, which only aids reading, since switch behavior does not
    // depend on case order. A new tag needs its exact hash as the label. Two tags with the same
    // hash would have to share one case with two equals tests, because duplicate labels do not
    // compile.
    switch(code) {
      case -1927043225: {
        // The equals test is required because different strings can share a hash; without it, any
        // unlisted string that happened to hash to this value would be reported as the dialog_pay
        // layout.
        if(tag.equals("layout/dialog_pay_0")) {
          return  R.layout.dialog_pay;
        }
        // A hash match with different text breaks out to the final return 0 instead of trying
        // other cases. That is correct because no other case can carry the same hash.
        break;
      }
      case -1858136348: {
        if(tag.equals("layout/header_course_evaluation_0")) {
          return  R.layout.header_course_evaluation;
        }
        break;
      }
      case -1849269578: {
        if(tag.equals("layout/activity_recommend_prod_0")) {
          return  R.layout.activity_recommend_prod;
        }
        break;
      }
      // Worked example: getLayoutId("layout/fragment_home_courses_0") lands in this case, passes
      // equals and returns R.layout.fragment_home_courses, the same id whose getDataBinder case
      // accepts that tag.
      case -1779023885: {
        if(tag.equals("layout/fragment_home_courses_0")) {
          return  R.layout.fragment_home_courses;
        }
        break;
      }
      case -1649768924: {
        if(tag.equals("layout/view_image_thumbnail_0")) {
          return  R.layout.view_image_thumbnail;
        }
        break;
      }
      case -1602012407: {
        if(tag.equals("layout/activity_order_evaluation_0")) {
          return  R.layout.activity_order_evaluation;
        }
        break;
      }
      case -1570790179: {
        if(tag.equals("layout/test_list_item_0")) {
          return  R.layout.test_list_item;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return  R.layout.activity_setting;
        }
        break;
      }
      case -1369336032: {
        if(tag.equals("layout/fragment_goods_evaluation_0")) {
          return  R.layout.fragment_goods_evaluation;
        }
        break;
      }
      case -1325310118: {
        if(tag.equals("layout/activity_search_result_0")) {
          return  R.layout.activity_search_result;
        }
        break;
      }
      case -1244406883: {
        if(tag.equals("layout/activity_shopping_cart_0")) {
          return  R.layout.activity_shopping_cart;
        }
        break;
      }
      // Matching is exact and case-sensitive. "layout/fragment_home_0" returns
      // R.layout.fragment_home, while "Layout/fragment_home_0" or "layout/fragment_home" either
      // hashes to no label or fails equals, and ends at return 0.
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return  R.layout.fragment_home;
        }
        break;
      }
      case -985800529: {
        if(tag.equals("layout/fragment_mall_0")) {
          return  R.layout.fragment_mall;
        }
        break;
      }
      case -978359506: {
        if(tag.equals("layout/fragment_mine_0")) {
          return  R.layout.fragment_mine;
        }
        break;
      }
      case -747332546: {
        if(tag.equals("layout/fragment_goods_contents_0")) {
          return  R.layout.fragment_goods_contents;
        }
        break;
      }
      case -712774258: {
        if(tag.equals("layout/activity_image_thumbnail_0")) {
          return  R.layout.activity_image_thumbnail;
        }
        break;
      }
      case -600969814: {
        if(tag.equals("layout/item_course_evaluation_0")) {
          return  R.layout.item_course_evaluation;
        }
        break;
      }
      case -592992972: {
        if(tag.equals("layout/fragment_goods_assort_0")) {
          return  R.layout.fragment_goods_assort;
        }
        break;
      }
      case -421760649: {
        if(tag.equals("layout/activity_init_mobile_0")) {
          return  R.layout.activity_init_mobile;
        }
        break;
      }
      case -391457875: {
        if(tag.equals("layout/activity_activate_course_0")) {
          return  R.layout.activity_activate_course;
        }
        break;
      }
      case -358306993: {
        if(tag.equals("layout/activity_detail_course_0")) {
          return  R.layout.activity_detail_course;
        }
        break;
      }
      // For "layout/activity_login_0" this case returns R.layout.activity_login. Passing that id
      // and the same tagged view to getDataBinder then yields ActivityLoginBinding, so the two
      // methods agree as long as the text here matches the text in the other switch.
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return  R.layout.activity_login;
        }
        break;
      }
      case -160310555: {
        if(tag.equals("layout/fragment_home_book_mall_0")) {
          return  R.layout.fragment_home_book_mall;
        }
        break;
      }
      case -154022147: {
        if(tag.equals("layout/item_goods_evaluation_0")) {
          return  R.layout.item_goods_evaluation;
        }
        break;
      }
      case -112185216: {
        if(tag.equals("layout/activity_information_detail_0")) {
          return  R.layout.activity_information_detail;
        }
        break;
      }
      case -69732636: {
        if(tag.equals("layout/activity_detail_goods_0")) {
          return  R.layout.activity_detail_goods;
        }
        break;
      }
      case -17919201: {
        if(tag.equals("layout/dialog_evaluation_0")) {
          return  R.layout.dialog_evaluation;
        }
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return  R.layout.activity_search;
        }
        break;
      }
      case 133679066: {
        if(tag.equals("layout/fragment_goods_recommend_0")) {
          return  R.layout.fragment_goods_recommend;
        }
        break;
      }
      case 158308587: {
        if(tag.equals("layout/activity_order_list_0")) {
          return  R.layout.activity_order_list;
        }
        break;
      }
      case 187000417: {
        if(tag.equals("layout/activity_init_psw_0")) {
          return  R.layout.activity_init_psw;
        }
        break;
      }
      case 238844609: {
        if(tag.equals("layout/activity_feedback_0")) {
          return  R.layout.activity_feedback;
        }
        break;
      }
      case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
          return  R.layout.activity_home;
        }
        break;
      }
      case 313998513: {
        if(tag.equals("layout/activity_goods_search_result_0")) {
          return  R.layout.activity_goods_search_result;
        }
        break;
      }
      case 379005415: {
        if(tag.equals("layout/fragment_course_evaluation_0")) {
          return  R.layout.fragment_course_evaluation;
        }
        break;
      }
      case 578422307: {
        if(tag.equals("layout/activity_address_select_0")) {
          return  R.layout.activity_address_select;
        }
        break;
      }
      case 597136697: {
        if(tag.equals("layout/activity_scan_0")) {
          return  R.layout.activity_scan;
        }
        break;
      }
      case 655109544: {
        if(tag.equals("layout/activity_bind_phone_0")) {
          return  R.layout.activity_bind_phone;
        }
        break;
      }
      case 880335959: {
        if(tag.equals("layout/activity_password_0")) {
          return  R.layout.activity_password;
        }
        break;
      }
      case 912729152: {
        if(tag.equals("layout/item_grid_default_0")) {
          return  R.layout.item_grid_default;
        }
        break;
      }
      case 947141859: {
        if(tag.equals("layout/fragment_course_intro_0")) {
          return  R.layout.fragment_course_intro;
        }
        break;
      }
      // Similar names do not interfere: "layout/fragment_home_courses_head_0" has its own label,
      // distinct from the fragment_home_courses label, and its equals test would reject the
      // shorter tag anyway.
      case 957285294: {
        if(tag.equals("layout/fragment_home_courses_head_0")) {
          return  R.layout.fragment_home_courses_head;
        }
        break;
      }
      case 1015236926: {
        if(tag.equals("layout/cus_action_bar_0")) {
          return  R.layout.cus_action_bar;
        }
        break;
      }
      case 1018757388: {
        if(tag.equals("layout/activity_about_us_0")) {
          return  R.layout.activity_about_us;
        }
        break;
      }
      case 1042912662: {
        if(tag.equals("layout/fragment_course_share_0")) {
          return  R.layout.fragment_course_share;
        }
        break;
      }
      case 1052350083: {
        if(tag.equals("layout/header_goods_evaluation_0")) {
          return  R.layout.header_goods_evaluation;
        }
        break;
      }
      case 1123987303: {
        if(tag.equals("layout/fragment_home_information_0")) {
          return  R.layout.fragment_home_information;
        }
        break;
      }
      case 1172948509: {
        if(tag.equals("layout/activity_order_check_0")) {
          return  R.layout.activity_order_check;
        }
        break;
      }
      case 1258193271: {
        if(tag.equals("layout/fragment_home_recommend_0")) {
          return  R.layout.fragment_home_recommend;
        }
        break;
      }
      case 1263884759: {
        if(tag.equals("layout/dialog_buy_course_0")) {
          return  R.layout.dialog_buy_course;
        }
        break;
      }
      case 1268075431: {
        if(tag.equals("layout/activity_my_favor_0")) {
          return  R.layout.activity_my_favor;
        }
        break;
      }
      // "layout/activity_share_course_0" returns R.layout.activity_share_course. The shorter
      // "layout/activity_share_0" has its own case further down and returns
      // R.layout.activity_share, so neither tag can match the other's branch.
      case 1290113207: {
        if(tag.equals("layout/activity_share_course_0")) {
          return  R.layout.activity_share_course;
        }
        break;
      }
      case 1295292754: {
        if(tag.equals("layout/activity_information_comment_0")) {
          return  R.layout.activity_information_comment;
        }
        break;
      }
      case 1397188201: {
        if(tag.equals("layout/activity_personal_information_0")) {
          return  R.layout.activity_personal_information;
        }
        break;
      }
      case 1453390433: {
        if(tag.equals("layout/activity_course_study_0")) {
          return  R.layout.activity_course_study;
        }
        break;
      }
      case 1473206059: {
        if(tag.equals("layout/fragment_mine_purchased_courses_0")) {
          return  R.layout.fragment_mine_purchased_courses;
        }
        break;
      }
      case 1474640613: {
        if(tag.equals("layout/activity_share_0")) {
          return  R.layout.activity_share;
        }
        break;
      }
      case 1509509342: {
        if(tag.equals("layout/activity_order_detail_0")) {
          return  R.layout.activity_order_detail;
        }
        break;
      }
      case 1627267844: {
        if(tag.equals("layout/activity_download_0")) {
          return  R.layout.activity_download;
        }
        break;
      }
      case 1672361157: {
        if(tag.equals("layout/fragment_course_contents_0")) {
          return  R.layout.fragment_course_contents;
        }
        break;
      }
      case 1673965578: {
        if(tag.equals("layout/fragment_goods_intro_0")) {
          return  R.layout.fragment_goods_intro;
        }
        break;
      }
      case 1900468529: {
        if(tag.equals("layout/activity_address_edit_0")) {
          return  R.layout.activity_address_edit;
        }
        break;
      }
      // Unknown-tag example: "layout/view_sku_attr_0" returns R.layout.view_sku_attr.
      // "layout/view_sku_attr_1" is a different string and ends at return 0, just as getDataBinder
      // rejects that text for this layout.
      case 1987737529: {
        if(tag.equals("layout/view_sku_attr_0")) {
          return  R.layout.view_sku_attr;
        }
        break;
      }
      // Last case. Any tag missing from this switch, even one that getDataBinder accepts, makes
      // getLayoutId return 0 for it.
      case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
          return  R.layout.activity_register;
        }
        break;
      }
    }
    // Reached for every unknown tag and for a known hash whose equals check failed. 0 is never a
    // valid Android resource id, so it cannot be mistaken for a real layout.
    return 0;
  }
  
  /**
   * Turns an integer id into a property name by using it as an index into InnerBrLookup.sKeys.
   * With the 55 names listed, valid ids run from 0 to 54. For example, 0 gives "_all", 1 gives
   * "AddressModelVM", 23 gives "id" and 54 gives "userVM".
   */
  @Override
  public String convertBrIdToString(int id) {
    // Out-of-range ids, whether negative or at least the array length, return null rather than
    // throwing ArrayIndexOutOfBoundsException; id -1 and id 55 both give null. This read of
    // sKeys.length is the first use of InnerBrLookup, so it is where that class and its array get
    // initialized.
    if(id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Returns the array element itself, so repeated calls with one id hand back the same String
    // object.
    return InnerBrLookup.sKeys[id];
  }
  
  /**
   * Static nested holder for the name array. The class is initialized only when its field is first
   * read, and it needs no reference to a mapper instance.
   */
  private static class InnerBrLookup {
    /**
     * Position is meaning: an id is simply the index of its name, so inserting, removing or
     * reordering an entry shifts the name returned for every later id. After "_all" at index 0,
     * the names are in character-code order, with the capitalized "AddressModelVM" ahead of the
     * lower-case ones. Names are returned exactly as spelled here, "sourseUrl" included.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"AddressModelVM"
      ,"activationCode"
      ,"averageScore"
      ,"boughtCount"
      ,"cityId"
      ,"cityName"
      ,"code"
      ,"commentCount"
      ,"contactName"
      ,"contactNumber"
      ,"count"
      ,"countVM"
      ,"courseId"
      ,"courseVM"
      ,"description"
      ,"detailedAddress"
      ,"districtId"
      ,"districtName"
      ,"diySign"
      ,"favoriteCount"
      ,"gender"
      ,"goodsContentVM"
      ,"id"
      ,"informationCommentVM"
      ,"introduce"
      ,"isBought"
      ,"isCharge"
      ,"isDefault"
      ,"isFavor"
      ,"isNeedEva"
      ,"isScan"
      ,"listItemVM"
      ,"loginName"
      ,"loginVm"
      ,"mobile"
      ,"name"
      ,"nickName"
      ,"password"
      ,"personInfoVM"
      ,"portrait"
      ,"price"
      ,"provinceId"
      ,"provinceName"
      ,"registerVm"
      ,"scanModel"
      ,"scoreFiveRatio"
      ,"scoreFourRatio"
      ,"scoreOneRatio"
      ,"scoreThreeRatio"
      ,"scoreTwoRatio"
      ,"sourseUrl"
      ,"title"
      ,"type"
      ,"userVM"
    };
  }
}
