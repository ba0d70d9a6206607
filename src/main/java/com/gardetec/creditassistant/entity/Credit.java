/*
 * Data-binding model for a credit result. Each setter notifies bound views using a numeric
 * property id. The getters supply display fallbacks for empty values and formatted text for the
 * score and query time.
 */
package com.gardetec.creditassistant.entity;

import android.databinding.BaseObservable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.lormero.commonlibrary.helper.SpanBuilder;

public class Credit extends BaseObservable {

    private int creditScore;
    private String creditQueryTime;
    private String creditScoreDesc;
    private float creditStarNum;
    private String creditValue;

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
        notifyPropertyChanged(5);
    }

    public String getCreditScoreDesc() {
        // A null or empty description is shown as "未评分" instead of a blank.
        if (TextUtils.isEmpty(creditScoreDesc)) return "未评分";
        return creditScoreDesc;
    }

    public void setCreditScoreDesc(String creditScoreDesc) {
        this.creditScoreDesc = creditScoreDesc;
        notifyPropertyChanged(6);
    }

    public String getCreditQueryTime() {
        return creditQueryTime;
    }

    public void setCreditQueryTime(String creditQueryTime) {
        this.creditQueryTime = creditQueryTime;
        notifyPropertyChanged(4);
    }

    public float getCreditStarNum() {
        return creditStarNum;
    }

    public void setCreditStarNum(float creditStarNum) {
        this.creditStarNum = creditStarNum;
        notifyPropertyChanged(7);
    }

    public String getCreditValue() {
        // A null or empty value is shown as "???".
        if (TextUtils.isEmpty(creditValue)) return "???";
        return creditValue;
    }

    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
        notifyPropertyChanged(8);
    }

    public SpannableStringBuilder getFormatCreditScore() {
        // A score of 0 counts as unscored and shows "?". Otherwise, 85 becomes "85 分" (length 4),
        // and size 12 is applied to the range 3 to 4, which covers only the trailing "分".
        if (creditScore == 0) return SpanBuilder.create("?").build();
        String text = creditScore + " 分";
        return SpanBuilder.create(text)
                .setTextSize(12)
                .addRange(text.length() - 1, text.length())
                .build();
    }

    public String getFormatCreditQueryTime() {
        // Returns null instead of a labelled string when no query time is set.
        return TextUtils.isEmpty(creditQueryTime) ? null : "评估时间：" + creditQueryTime;
    }
}
