/*
 * Compound input row inflated from a layout: a left icon, the edit field, a clear button and a
 * password-visibility button. The content type chooses the keyboard and accepted characters, and
 * whether text is split into space-separated groups. setText formats text as it is set, and the
 * TextWatcher callbacks reformat typed text and show or hide the clear button. getText returns the
 * value with spaces removed, and the text and type are carried through saving and restoring of
 * view state.
 */
package com.lormero.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormero.commonlibrary.R;
import com.lormero.commonlibrary.helper.AesUtils;

public class CombineEditText extends LinearLayout implements TextWatcher, View.OnClickListener {

    //普通文本
    public static final int TYPE_TEXT = 0;
    //手机号
    public static final int TYPE_PHONE = 1;
    //密码
    public static final int TYPE_PASSWORD = 2;
    //bank card
    public static final int TYPE_BANK_CARD = 3;
    //身份证
    public static final int TYPE_ID_CARD = 4;
    //金额
    public static final int TYPE_MONEY = 5;

    //最大长度,默认无限
    private int maxLength;
    //内容类型
    private int contentType;
    //明文显示，默认密文
    private boolean passwordVisible;
    //内容格式化，添加空格
    private String formattedText = "";

    //左侧图标
    protected ImageView leftIconView;
    //默认显示内容编辑框
    protected EditText contentEditText;
    //右侧密码是否可见图标
    protected ImageView rightPwdIconView;
    //右侧清除按钮
    private ImageView rightClearIconView;


    public CombineEditText(Context context) {
        this(context, null);
    }

    public CombineEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombineEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        // Views must be inflated before attributes are applied, because every setter below writes
        // into the inflated children.
        initViews();
        initAttributes(attrs);


    }

    private void initViews() {
        View view;
        // Inflated with attachToRoot true, so the children are added to this LinearLayout and the
        // returned view is this layout itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.combine_edit_text_layout, this, true);
        leftIconView = view.findViewById(R.id.leftIcon);
        contentEditText = view.findViewById(R.id.centerContent);
        rightClearIconView = view.findViewById(R.id.rightIconClear);
        rightPwdIconView = view.findViewById(R.id.rightIconPwd);

        rightClearIconView.setOnClickListener(this);
        rightPwdIconView.setOnClickListener(this);
        // This layout listens to its own edit field, so every text change, including those made by
        // setText, runs afterTextChanged.
        contentEditText.addTextChangedListener(this);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CombineEditText);
        // Integer.MAX_VALUE leaves length effectively unlimited when the attribute is absent.
        maxLength          = a.getInt(R.styleable.CombineEditText_maxLength, Integer.MAX_VALUE);
        Drawable leftIcon = a.getDrawable(R.styleable.CombineEditText_leftIcon);
        Drawable rightPwdIcon = a.getDrawable(R.styleable.CombineEditText_rightPwdIcon);
        Drawable rightClearIcon = a.getDrawable(R.styleable.CombineEditText_rightClearIcon);
        String text = a.getString(R.styleable.CombineEditText_text);
        String hint = a.getString(R.styleable.CombineEditText_hint);
        final int textColor = a.getColor(R.styleable.CombineEditText_textColor, Color.parseColor("#3c4f5e"));
        final int hintColor = a.getColor(R.styleable.CombineEditText_hintColor, Color.parseColor("#C4C4C4"));
        // Read in pixels (default 16sp converted to px) and turned back into sp before
        // setTextSize; with scaledDensity 2, 16sp becomes 32 px and then 16 again.
        float textSize = a.getDimension(R.styleable.CombineEditText_textSize, spToPx(16));
        final int type = a.getInt(R.styleable.CombineEditText_contentType, TYPE_TEXT);
        a.recycle();

        setTextSize(pxToSp(textSize));
        // setContentType runs before setText, so text from XML is formatted for its type.
        setContentType(type);
        setText(text);//格式化
        setHint(hint);
        setHintColor(hintColor);
        setTextColor(textColor);
        // Set after setText, so the filter does not shorten text given in XML; it limits later
        // typing and later setText calls.
        setMaxLength(maxLength);
        setRightPwdIcon(rightPwdIcon);
        setRightClearIcon(rightClearIcon);
        setLeftIcon(leftIcon);
    }

    @Override
    public Object getTag() {
        return super.getTag();
    }

    private static final String PARCELABLE_KEY_CONTENT = "content";
    private static final String PARCELABLE_KEY_CONTENT_TYPE = "contentType";
    private static final String PARCELABLE_KEY_SUPER_STATE = "superState";

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; any other state goes to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            String content = bundle.getString(PARCELABLE_KEY_CONTENT);
            contentType = bundle.getInt(PARCELABLE_KEY_CONTENT_TYPE);
            // The type is restored before the text so the text is formatted for the right type;
            // the saved text already holds its spaces, and the formatters return such text
            // unchanged.
            setContentType(contentType);
            setText(content);
            // The parent's own state was nested under its own key and must be unwrapped before
            // calling super.
            state = bundle.getParcelable(PARCELABLE_KEY_SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARCELABLE_KEY_SUPER_STATE, super.onSaveInstanceState());
        // The displayed text is stored with its spaces, not the stripped getText value.
        bundle.putString(PARCELABLE_KEY_CONTENT, contentEditText.getText().toString());
        bundle.putInt(PARCELABLE_KEY_CONTENT_TYPE, contentType);
        return bundle;
    }


    /**
     * Left empty; all handling happens once the edit is complete, in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public void afterTextChanged(Editable s) {
        // At most one of the format steps acts, since each checks for its own content type.
        updateClearIconVisibility(s);
        applyPhoneFormat(s);
        applyIdCardFormat(s);
        applyBankCardFormat(s);
    }

    private void applyBankCardFormat(Editable s) {
        if (contentType == TYPE_BANK_CARD) {
            String content = s.toString();
            // Reformats only when the text has grown since the last pass; on deletion the text is
            // just recorded, so the user's deletions stay as typed. formattedText is one field
            // shared by all three format steps.
            if (content.length() > formattedText.length()) {
                formattedText = formatBankCard(content);
            } else {
                formattedText = content;
            }
            // Writing the formatted text fires afterTextChanged again; on that pass the length
            // equals formattedText's length, so the else branch records it, the strings match, and
            // the recursion stops.
            if (!formattedText.equals(content)) {
                contentEditText.setText(formattedText);
                // Moves the cursor to the end of the rewritten text, after the last typed
                // character.
                contentEditText.setSelection(formattedText.length());
            }
        }
    }

    private void applyIdCardFormat(Editable s) {
        if (contentType == TYPE_ID_CARD) {
            String content = s.toString();
            // Same grow-only rule and single re-entrant pass as applyBankCardFormat.
            if (content.length() > formattedText.length()) {
                formattedText = formatIdCard(content);
            } else {
                formattedText = content;
            }
            if (!formattedText.equals(content)) {
                contentEditText.setText(formattedText);
                contentEditText.setSelection(formattedText.length());
            }
        }
    }

    private void applyPhoneFormat(Editable s) {
        if (contentType == TYPE_PHONE) {
            String content = s.toString();
            // Same grow-only rule as the bank-card step; e.g. typing the fourth digit of 1381
            // turns the field into 138 1.
            if (content.length() > formattedText.length()) {
                formattedText = formatPhone(content);
            } else {
                formattedText = content;
            }
            if (!formattedText.equals(content)) {
                contentEditText.setText(formattedText);
                contentEditText.setSelection(formattedText.length());
            }
        }
    }

    private void updateClearIconVisibility(Editable s) {
        if (s.length() == 0) {
            rightClearIconView.setVisibility(GONE);
        } else {
            rightClearIconView.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by their layout IDs.
        int id = v.getId();
        if (id == R.id.rightIconPwd) {
            // Each click flips between visible and masked password input and swaps the eye icon to
            // match.
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                rightPwdIconView.setImageResource(R.drawable.icon_eye_open);
                contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                rightPwdIconView.setImageResource(R.drawable.icon_eye_close);
                contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            //移动光标到文本最后
            String text = contentEditText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                contentEditText.setSelection(text.length());
            }
        } else if (id == R.id.rightIconClear) {
            // Clearing goes through the watcher, which then hides the clear button and, for a
            // formatted type, resets formattedText to empty.
            contentEditText.getText().clear();
        }
    }


    /*************************************************************
     ********************************
     * 对外提供方法
     ********************************
     *************************************************************/
    public EditText getEditText() {
        return contentEditText;
    }

    public void setLeftIcon(@DrawableRes int drawableRes) {
        leftIconView.setImageResource(drawableRes);
    }

    public void setLeftIcon(Drawable drawable) {
        // A null drawable, as when the XML attribute is missing, leaves the layout's icon as it
        // is; the other drawable setters below follow the same rule.
        if (null != drawable) {
            leftIconView.setImageDrawable(drawable);
        }
    }

    public void setText(String text) {
        if (TYPE_PHONE == contentType) {
            // E.g. 13812345678 is shown as 138 1234 5678; text, password and money content pass
            // through unchanged.
            text = formatPhone(text);
        } else if (TYPE_PASSWORD == contentType) {
            //no-op
        } else if (TYPE_BANK_CARD == contentType) {
            text = formatBankCard(text);
        } else if (TYPE_ID_CARD == contentType) {
            text = formatIdCard(text);
        }

        contentEditText.setText(text);
        // The length filter may have cut the text, so the cursor goes to the end of what is shown.
        contentEditText.setSelection(contentEditText.length());
    }

    public void setText(@StringRes int textRes) {
        setText(getContext().getResources().getString(textRes));
    }

    public void setRightPwdIcon(@DrawableRes int drawableRes) {
        rightPwdIconView.setImageResource(drawableRes);
    }

    public void setRightPwdIcon(Drawable drawable) {
        if (null != drawable) {
            rightPwdIconView.setImageDrawable(drawable);
        }
    }

    public void setRightClearIcon(@DrawableRes int drawableRes) {
        rightClearIconView.setImageResource(drawableRes);
    }

    public void setRightClearIcon(Drawable drawable) {
        if (null != drawable) {
            rightClearIconView.setImageDrawable(drawable);
        }
    }

    public String getText() {
        if (contentType != TYPE_PASSWORD) {
            // Spaces are stripped for every type except password, and an empty field gives null; a
            // password comes back exactly as typed, and an empty one as an empty string.
            return getTrimmedText(contentEditText);
        } else {
            return contentEditText.getText().toString();
        }
    }

    private static String getTrimmedText(TextView textView) {
        String str = textView.getText().toString();
        // Removes every space, not just the separators, so a plain-text value such as "a b" comes
        // back as "ab".
        return TextUtils.isEmpty(str) ? null : str.replaceAll(" ", "");
    }

    //获取加密后的文本
    public String getEncryptText() {
        // Encrypts the stripped value, which is null for an empty non-password field.
        String text = getText();
        return AesUtils.encryptWithDefaultKey(text);
    }

    public void setHint(String hint) {
        // A null hint, as when the attribute is absent, leaves the current hint in place.
        if (null != hint) {
            contentEditText.setHint(hint);
        }
    }

    public void setHint(@StringRes int hintRes) {
        contentEditText.setHint(hintRes);
    }

    public void setHintColor(int hintColor) {
        contentEditText.setHintTextColor(hintColor);
    }

    public void setTextColor(int textColor) {
        contentEditText.setTextColor(textColor);
    }

    public void setTextSize(float size) {
        contentEditText.setTextSize(size);
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Replaces every filter on the field with a single length filter; spaces added by
        // formatting count toward the limit, so 16 bank-card digits shown as 1234 5678 9012 3456
        // need a maximum of 19.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
        // Phone, bank card and ID swap only the key listener to restrict the accepted characters
        // (ID also accepts X and x); text, password and money set an input type instead. A value
        // outside these six is stored but changes nothing on the field.
        switch (contentType) {
            case TYPE_TEXT:
                contentEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_PHONE:
                contentEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                break;
            case TYPE_PASSWORD:
                // The password type makes the visibility toggle visible.
                rightPwdIconView.setVisibility(VISIBLE);
                contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TYPE_BANK_CARD:
                contentEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                break;
            case TYPE_ID_CARD:
                contentEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
                break;
            case TYPE_MONEY:
                contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    public int getContentType() {
        return contentType;
    }

    /*************************************************************
     ********************************
     * 格式化代码片段
     ********************************
     *************************************************************/
    private static String formatPhone(CharSequence content) {
        // Null and empty both give "", so setText shows an empty field.
        if (null == content || content.length() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            // Characters at input positions 3 and 8 are kept even if they are spaces, since that
            // is where separators sit in already formatted text; other spaces are dropped. A space
            // is inserted before the 4th and 9th kept character, so 13812345678 becomes 138 1234
            // 5678, and reformatting that result gives it back unchanged.
            if (i == 3 || i == 8 || content.charAt(i) != ' ') {
                char c = content.charAt(i);
                builder.append(c);
                if (builder.length() == 4 || builder.length() == 9) {
                    if (builder.charAt(builder.length() - 1) != ' ') {
                        builder.insert(builder.length() - 1, ' ');
                    }
                }
            }
        }
        return builder.toString();
    }

    private static String formatBankCard(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            // Groups of four: separators are expected at input positions 4, 9, 14 and 19 and are
            // inserted when the result reaches 5, 10 and so on up to 40 characters, so
            // 1234567890123456 becomes 1234 5678 9012 3456. After position 19, an existing space
            // is dropped and then put back at the same length.
            if (i == 4 || i == 9 || i == 14 || i == 19 || content.charAt(i) != ' ') {
                char c = content.charAt(i);
                builder.append(c);
                if ((builder.length() == 5)
                        || (builder.length() == 10)
                        || (builder.length() == 15)
                        || (builder.length() == 20)
                        || (builder.length() == 25)
                        || (builder.length() == 30)
                        || (builder.length() == 35)
                        || (builder.length() == 40)) {
                    if (builder.charAt(builder.length() - 1) != ' ') {
                        builder.insert(builder.length() - 1, ' ');
                    }
                }
            }
        }
        return builder.toString();
    }

    private static String formatIdCard(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            // Splits into 6, 4, 4 and the rest: 123456789012345678 becomes 123456 7890 1234 5678.
            if (i == 6 || i == 11 || i == 16 || content.charAt(i) != ' ') {
                char c = content.charAt(i);
                builder.append(c);
                if ((builder.length() == 7)
                        || (builder.length() == 12)
                        || (builder.length() == 17)) {
                    if (builder.charAt(builder.length() - 1) != ' ') {
                        builder.insert(builder.length() - 1, ' ');
                    }
                }
            }
        }
        return builder.toString();
    }

    private int spToPx(int sp) {
        //sp转px
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Converts back to sp because setTextSize(float) interprets its argument as sp.
     */
    private float pxToSp(float px) {
        //px转sp
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return px / fontScale;
    }

}
