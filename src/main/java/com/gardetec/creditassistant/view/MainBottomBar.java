/*
 * Bottom navigation bar of four tabs built from a data-binding layout. The binding receives this
 * view, and the perform methods forward a tab press to whichever listener has been set. selectTab
 * repaints the icons and text colours so at most one tab is highlighted. Highlighting and
 * notifying are separate: no perform method calls selectTab, so the caller decides when the
 * highlight moves.
 */
package com.gardetec.creditassistant.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.binding.MainBottomBarBinding;

public class MainBottomBar extends LinearLayout {

    /**
     * Created in initView; every tab method reads it, so it is non-null once any constructor
     * returns.
     */
    private MainBottomBarBinding binding;
    private QueryCreditListener queryCreditListener;
    private CreditDetectListener creditDetectListener;
    private LoanListener loanListener;
    private MineListener mineListener;

    public MainBottomBar(Context context) {
        this(context, null);
    }

    public MainBottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated once per instance.
     */
    public MainBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Inflated with no parent and attachToRoot false, so the root's XML layout params are not
        // applied; addView below supplies MATCH_PARENT params instead.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.main_bottom_bar_layout,
                null,
                false
        );

        // Gives the layout's binding variable this view, so expressions in the layout can reach
        // its public methods.
        binding.setBottomBar(this);

        addView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The first tab starts highlighted.
        selectTab(0);
    }

    /**
     * Does nothing when no listener has been set, and leaves the highlight unchanged.
     */
    public void performQueryCredit() {
        if (queryCreditListener != null) {
            queryCreditListener.onQueryCreditSelected();
        }
    }

    public void performCreditDetect() {
        if (creditDetectListener != null) {
            creditDetectListener.onCreditDetectSelected();
        }
    }

    public void performLoan() {
        if (loanListener != null) {
            loanListener.onLoanSelected();
        }
    }

    public void performMine() {
        if (mineListener != null) {
            mineListener.onMineSelected();
        }
    }

    /**
     * Resets all four tabs to the normal icon and secondary text colour, then gives the tab at
     * position its selected icon and light blue. Positions 0 to 3 map to the four tabs in order;
     * any other value leaves every tab normal, so selectTab(4) clears the highlight.
     */
    public void selectTab(int position) {
        resetTabIcons();
        switch (position) {
            case 0: // 查询征信
                binding.setIconTab1(getResources().getDrawable(R.drawable.icon_query_credit_selected));
                binding.setColorTab1(getResources().getColor(R.color.light_blue));
                break;
            case 1: // 征信检测
                binding.setIconTab2(getResources().getDrawable(R.drawable.icon_credit_detect_selected));
                binding.setColorTab2(getResources().getColor(R.color.light_blue));
                break;
            case 2: // 贷款
                binding.setIconTab3(getResources().getDrawable(R.drawable.icon_loan_selected));
                binding.setColorTab3(getResources().getColor(R.color.light_blue));
                break;
            case 3: // 我的
                binding.setIconTab4(getResources().getDrawable(R.drawable.icon_mine_selected));
                binding.setColorTab4(getResources().getColor(R.color.light_blue));
                break;
        }
    }

    private void resetTabIcons() {
        binding.setIconTab1(getResources().getDrawable(R.drawable.icon_query_credit_normal));
        binding.setColorTab1(getResources().getColor(R.color.text_second));

        binding.setIconTab2(getResources().getDrawable(R.drawable.icon_credit_detect_normal));
        binding.setColorTab2(getResources().getColor(R.color.text_second));

        binding.setIconTab3(getResources().getDrawable(R.drawable.icon_loan_normal));
        binding.setColorTab3(getResources().getColor(R.color.text_second));

        binding.setIconTab4(getResources().getDrawable(R.drawable.icon_mine_normal));
        binding.setColorTab4(getResources().getColor(R.color.text_second));
    }

    /**
     * One listener per tab is held; setting again replaces it, and null stops notifications.
     */
    public void setQueryCreditListener(QueryCreditListener queryCreditListener) {
        this.queryCreditListener = queryCreditListener;
    }

    public void setCreditDetectListener(CreditDetectListener creditDetectListener) {
        this.creditDetectListener = creditDetectListener;
    }

    public void setLoanListener(LoanListener loanListener) {
        this.loanListener = loanListener;
    }

    public void setMineListener(MineListener mineListener) {
        this.mineListener = mineListener;
    }

    public interface QueryCreditListener {
        void onQueryCreditSelected();
    }

    public interface CreditDetectListener {
        void onCreditDetectSelected();
    }

    public interface LoanListener {
        void onLoanSelected();
    }

    public interface MineListener {
        void onMineSelected();
    }

}
