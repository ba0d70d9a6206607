/*
 * Connects the credit query screen to a QueryCreditFragment presenter and an observable Credit.
 * The screen holds score, description, time and value texts, a star rating, an immediate button,
 * two clickable layouts and a pull-to-refresh root. setCredit registers the Credit so that its
 * property changes arrive through onFieldChange, where onChangeCredit turns each property id into
 * the dirty bits of the views that read it. executeBindings snapshots those bits and reads only
 * the credit getters whose masks match. It restyles the immediate button by whether the score is
 * zero and points one reused refresh listener at the presenter. Clicks go through
 * _internalCallbackOnClick to the presenter current at click time.
 */
package com.gardetec.creditassistant.binding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.binding.adapters.PullToRefreshScrollViewBindingAdapter;
import com.gardetec.creditassistant.fragment.QueryCreditFragment;
import com.gardetec.creditassistant.entity.Credit;
import com.gardetec.creditassistant.view.pulltorefresh.PullToRefreshBase;
import com.gardetec.creditassistant.view.pulltorefresh.PullToRefreshScrollView;

/**
 * Owns the dirty-bit bookkeeping for both the presenter and the Credit, and wires the refresh
 * container to the presenter through PresenterRefreshListener.
 */
public class QueryCreditLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView scoreDescText;

    @NonNull
    private final TextView scoreText;

    @NonNull
    private final TextView queryTimeText;

    @NonNull
    private final TextView immediateButton;

    @NonNull
    private final RatingBar starRating;

    @NonNull
    private final TextView creditValueText;

    @NonNull
    private final LinearLayout scoreLayout;

    @NonNull
    private final LinearLayout queryLayout;

    /**
     * The only public view: the pull-to-refresh container in slot 0, which is also the layout
     * root.
     */
    @NonNull
    public final PullToRefreshScrollView refreshLayout;

    @Nullable

    private QueryCreditFragment presenter;
    /**
     * Kept as the current observed object. setCredit replaces the registration, so only this
     * instance can mark views dirty.
     */
    @Nullable

    private Credit credit;

    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;

    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    @Nullable
    private final android.view.View.OnClickListener firstClickListener;

    /**
     * Created on the first bind that has a presenter, then reused and repointed on later binds.
     */
    private PresenterRefreshListener refreshListener;

    /**
     * Bits: 0x1 whole credit, 0x2 presenter, 0x4 score description, 0x8 formatted score, 0x10
     * query time, 0x20 immediate button style, 0x40 star rating, 0x80 credit value and 0x200 full
     * invalidate. Higher bits appear only in the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;



    public QueryCreditLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 1 tells the base class there is one observable slot, local field 0, filled by
        // setCredit.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root,
                9, sIncludes, sViewsWithIds);
        this.scoreDescText = (TextView) bindings[1];
        this.scoreDescText.setTag(null);
        this.scoreText = (TextView) bindings[2];
        this.scoreText.setTag(null);
        this.queryTimeText = (TextView) bindings[3];
        this.queryTimeText.setTag(null);
        this.immediateButton = (TextView) bindings[4];
        this.immediateButton.setTag(null);
        this.starRating = (RatingBar) bindings[5];
        this.starRating.setTag(null);
        this.creditValueText = (TextView) bindings[6];
        this.creditValueText.setTag(null);
        this.scoreLayout = (LinearLayout) bindings[7];
        this.scoreLayout.setTag(null);
        this.queryLayout = (LinearLayout) bindings[8];
        this.queryLayout.setTag(null);
        // Slot 0 is the root scroll container, although it is assigned last.
        this.refreshLayout = (PullToRefreshScrollView) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.thirdClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask in executeBindings, so a full invalidate rebuilds all
            // texts, the button style, the rating, the listeners and the refresh listener.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Uses bit 0x2 because 0x1 belongs to credit here. The mask 0x202 tests this bit when wiring
     * the refresh listener.
     */
    public void setFragment(@Nullable QueryCreditFragment Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setCredit(@Nullable Credit Credit) {
        // updateRegistration moves observation from the previous Credit to this one before the
        // field is replaced. Passing null just drops the old registration.
        updateRegistration(0, Credit);
        this.credit = Credit;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0, the credit, is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCredit((Credit) variable, fieldId);
        }
        return false;
    }
    // maps a changed property id of the observed Credit to the dirty bits to rebind
    private boolean onChangeCredit(Credit Credit, int fieldId) {
        // Id 0 means the whole object changed, so bit 0x1 refreshes every credit-derived view.
        // Each other id marks only the views that read that property. Example: id 5 sets 0x28, so
        // the next pass redraws the formatted score (0x209 & 0x28 = 0x8) and the immediate button
        // (0x221 & 0x28 = 0x20) and skips the rest.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x28L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        // An id not listed here returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.gardetec.creditassistant.fragment.QueryCreditFragment Presenter = this.presenter;
        // These defaults hold when credit is null or a view's bit is clear: 0 stars and null
        // texts.
        float CreditStarNum = 0f;
        java.lang.String CreditScoreDesc = null;
        SpannableStringBuilder FormatCreditScore = null;
        java.lang.String CreditQueryTime = null;
        Drawable ImmediateButtonAndroidDrawableShapeRoundWhiteBgImmediateButtonAndroidDrawableShapeRoundBlueStrokeBg = null;
        int ImmediateButtonAndroidColorWhiteImmediateButtonAndroidColorDarkBlue = 0;
        Credit credit = this.credit;
        PresenterRefreshListener PresenterRefresh;

        // one refresh listener instance is reused and pointed at the current presenter
        if ((dirtyFlags & 0x202L) != 0 && Presenter != null) {
            PresenterRefreshListener listener;
            if (this.refreshListener == null) {
                listener = new PresenterRefreshListener();
                this.refreshListener = listener;
            } else {
                listener = this.refreshListener;
            }
            PresenterRefresh = listener.setPresenter(Presenter);
        } else {
            PresenterRefresh = null;
        }
        java.lang.String ImmediateButtonAndroidStringStrQueryCreditImmediateImmediateButtonAndroidStringStrQueryCreditImmediate01;
        java.lang.String CreditValue;

        // 0x3fd is every bit except 0x2, so a presenter-only change skips all credit reads.
        if ((dirtyFlags & 0x3fdL) != 0) {
            if ((dirtyFlags & 0x301L) != 0 && credit != null) {
                credit.getCreditQueryTime();
            }
            // Every getter call also checks credit for null, so a cleared credit leaves the
            // defaults in place.
            if ((dirtyFlags & 0x241L) != 0 && credit != null) {
                CreditStarNum = credit.getCreditStarNum();
            }
            if ((dirtyFlags & 0x205L) != 0 && credit != null) {
                CreditScoreDesc = credit.getCreditScoreDesc();
            }
            if ((dirtyFlags & 0x209L) != 0 && credit != null) {
                FormatCreditScore = credit.getFormatCreditScore();
            }
            if ((dirtyFlags & 0x211L) != 0 && credit != null) {
                CreditQueryTime = credit.getFormatCreditQueryTime();
            }
            if ((dirtyFlags & 0x221L) != 0) {
                // A null credit counts as score 0. A score of 0 picks the white background, dark
                // blue text and str_query_credit_immediate; any other score picks the blue stroke
                // background, white text and str_query_credit_immediate_01.
                boolean CreditScoreInteger0 = (credit != null ? credit.getCreditScore() : 0) == 0;
                if((dirtyFlags & 0x221L) != 0) {
                    if(CreditScoreInteger0) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                if(CreditScoreInteger0) {
                        ImmediateButtonAndroidDrawableShapeRoundWhiteBgImmediateButtonAndroidDrawableShapeRoundBlueStrokeBg = getDrawableFromResource(this.immediateButton, R.drawable.shape_round_white_bg);
                }
                else {
                        ImmediateButtonAndroidDrawableShapeRoundWhiteBgImmediateButtonAndroidDrawableShapeRoundBlueStrokeBg = getDrawableFromResource(this.immediateButton, R.drawable.shape_round_blue_stroke_bg);
                }
                if(CreditScoreInteger0) {
                        ImmediateButtonAndroidColorWhiteImmediateButtonAndroidColorDarkBlue = getColorFromResource(this.immediateButton, R.color.dark_blue);
                }
                else {
                        ImmediateButtonAndroidColorWhiteImmediateButtonAndroidColorDarkBlue = getColorFromResource(this.immediateButton, R.color.white);
                }
                if(CreditScoreInteger0) {
                        ImmediateButtonAndroidStringStrQueryCreditImmediateImmediateButtonAndroidStringStrQueryCreditImmediate01 = this.immediateButton.getResources().getString(R.string.str_query_credit_immediate);
                }
                else {
                        ImmediateButtonAndroidStringStrQueryCreditImmediateImmediateButtonAndroidStringStrQueryCreditImmediate01 = this.immediateButton.getResources().getString(R.string.str_query_credit_immediate_01);
                }
            }
            else {
                // When the button bit is clear the text stays null, but the button is written only
                // under the same mask, so that null is never applied.
                ImmediateButtonAndroidStringStrQueryCreditImmediateImmediateButtonAndroidStringStrQueryCreditImmediate01 = null;
            }
            // Bit 0x80 comes from property id 8, and 0x1 or 0x200 also reread the value.
            if ((dirtyFlags & 0x281L) != 0 && credit != null) {
                CreditValue = credit.getCreditValue();
            }
            else {
                CreditValue = null;
            }
        }
        else {
            ImmediateButtonAndroidStringStrQueryCreditImmediateImmediateButtonAndroidStringStrQueryCreditImmediate01 = null;
            CreditValue = null;
        }
        // Each view below is written under the same mask used to read its value, so only values
        // computed in this pass reach the views.
        if ((dirtyFlags & 0x205L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreDescText, CreditScoreDesc);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, FormatCreditScore);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.queryTimeText, CreditQueryTime);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.immediateButton, ImmediateButtonAndroidDrawableShapeRoundWhiteBgImmediateButtonAndroidDrawableShapeRoundBlueStrokeBg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.immediateButton, ImmediateButtonAndroidStringStrQueryCreditImmediateImmediateButtonAndroidStringStrQueryCreditImmediate01);
            this.immediateButton.setTextColor(ImmediateButtonAndroidColorWhiteImmediateButtonAndroidColorDarkBlue);
        }
        // The listeners are attached only on a full invalidate, and they are the same instances
        // each time.
        if ((dirtyFlags & 0x200L) != 0) {
            this.immediateButton.setOnClickListener(this.firstClickListener);
            this.scoreLayout.setOnClickListener(this.secondClickListener);
            this.queryLayout.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.starRating, CreditStarNum);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.creditValueText, CreditValue);
        }
        // Runs after a presenter change or a full invalidate. No pull-up listener is given, and
        // the trailing true is passed to the adapter unchanged.
        if ((dirtyFlags & 0x202L) != 0) {
            PullToRefreshScrollViewBindingAdapter.bindRefreshListeners(this.refreshLayout, PresenterRefresh, (com.gardetec.creditassistant.binding.adapters.PullToRefreshScrollViewBindingAdapter.PullUpListener)null, true);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean PresenterJavaLangObjectNull = false;
        // Read at click time, so clicks before setFragment, or after it is cleared, do nothing.
        com.gardetec.creditassistant.fragment.QueryCreditFragment Presenter = this.presenter;

        switch(sourceId) {
            // Id 1 is the immediate button and goes to openBlackListOrLogin. Ids 2 and 3, the two
            // layouts, share onReset.
            case 1: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.openBlackListOrLogin();
                }
                break;
            }
            case 2: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onReset();
                }
                break;
            }
            case 3: {
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onReset();
                }
                break;
            }
        }
    }

    @NonNull
    public static QueryCreditLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_query_credit_layout_0; any other tag,
        // including null, throws.
        if (!"layout/fragment_query_credit_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QueryCreditLayoutBinding(bindingComponent, view);
    }

    /**
     * Adapts the adapter's pull-down callback to the presenter. The binding keeps one instance and
     * repoints it on each presenter change.
     */
    public static class PresenterRefreshListener implements com.gardetec.creditassistant.binding.adapters.PullToRefreshScrollViewBindingAdapter.PullDownListener {
        private QueryCreditFragment presenter;

        /**
         * Returns null for a null presenter so the caller could pass null straight to the adapter;
         * otherwise it returns this. In executeBindings it is only called with a non-null
         * presenter.
         */
        public PresenterRefreshListener setPresenter(QueryCreditFragment value){
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Uses the presenter from the last setPresenter call, so a non-null presenter must be
            // set before a refresh arrives.
            this.presenter.onPullRefresh(refreshView);
        }
    }


}
