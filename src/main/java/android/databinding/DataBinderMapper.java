/*
 * Maps an inflated layout's resource id to the binding class for that layout, so a caller holding
 * only a root View and a layout id gets back a typed ViewDataBinding. Each recognised id is handed
 * to the static bind method of its binding class, together with the DataBindingComponent, which is
 * passed through unchanged. Ids outside the table yield null instead of a binding.
 */
package android.databinding;

import android.view.View;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.binding.ActivityAboutBinding;
import com.gardetec.creditassistant.binding.ActivityBaseBinding;
import com.gardetec.creditassistant.binding.ActivityBlackListQueryBinding;
import com.gardetec.creditassistant.binding.ActivityLoginBinding;
import com.gardetec.creditassistant.binding.ActivityMainBinding;
import com.gardetec.creditassistant.binding.ActivityRegisterBinding;
import com.gardetec.creditassistant.binding.ActivityStartBinding;
import com.gardetec.creditassistant.binding.ActivityWebViewBinding;
import com.gardetec.creditassistant.binding.CreditDetectLayoutBinding;
import com.gardetec.creditassistant.binding.DialogCheckUpdateLayoutBinding;
import com.gardetec.creditassistant.binding.DialogMsgWithTwoBtnLayoutBinding;
import com.gardetec.creditassistant.binding.DialogXedDownloadTipLayoutBinding;
import com.gardetec.creditassistant.binding.LoanLayoutBinding;
import com.gardetec.creditassistant.binding.MainBottomBarBinding;
import com.gardetec.creditassistant.binding.MineLayoutBinding;
import com.gardetec.creditassistant.binding.QueryCreditLayoutBinding;
import com.gardetec.creditassistant.binding.SettingActivityBinding;
import com.gardetec.creditassistant.binding.TitleBarBinding;

/**
 * The app's layout -> binding class table, which the data binding build step would generate:
 * DataBindingUtil asks it for the binding of an inflated layout.
 */
class DataBinderMapper {

    /**
     * Compares layoutId with each layout constant in turn and returns at the first match, so the
     * order of branches does not matter while the ids are distinct. Supporting a new layout means
     * adding a branch here for its binding class.
     */
    static ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_about) {
            return ActivityAboutBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_base) {
            return ActivityBaseBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_black_list_query) {
            return ActivityBlackListQueryBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_login) {
            return ActivityLoginBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_main) {
            return ActivityMainBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_register) {
            return ActivityRegisterBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_setting) {
            // Class names do not follow one pattern. activity_setting binds through
            // SettingActivityBinding, and the fragment_* layouts drop the Fragment prefix
            // (fragment_loan_layout becomes LoanLayoutBinding). Look a class up here rather than
            // deriving it from the layout name.
            return SettingActivityBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_start) {
            return ActivityStartBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_web_view) {
            return ActivityWebViewBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.dialog_check_update_layout) {
            return DialogCheckUpdateLayoutBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.dialog_msg_with_two_btn_layout) {
            return DialogMsgWithTwoBtnLayoutBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.dialog_xed_download_tip_layout) {
            return DialogXedDownloadTipLayoutBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_credit_detect_layout) {
            return CreditDetectLayoutBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_loan_layout) {
            return LoanLayoutBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_mine_layout) {
            return MineLayoutBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_query_credit_layout) {
            return QueryCreditLayoutBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.main_bottom_bar_layout) {
            // The two bar layouts likewise lose the _layout suffix: main_bottom_bar_layout maps to
            // MainBottomBarBinding and title_bar_layout maps to TitleBarBinding.
            return MainBottomBarBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.title_bar_layout) {
            return TitleBarBinding.bind(view, bindingComponent);
        }
        // Any id missing from the table returns null rather than throwing, including 0 or a layout
        // with no binding, so callers must check the result for null.
        return null;
    }
}
