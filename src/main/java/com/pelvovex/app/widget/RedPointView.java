/*
 * A RelativeLayout that shows either an icon or a text label, together with a count badge, all
 * inflated from view_red_point. The constructor styles the label and the icon from the
 * RedPointView attributes. setNum updates the badge, and setSelected passes the selection state to
 * the label and the icon so that selector resources can react. The four child views are public
 * fields.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.R;

public class RedPointView extends RelativeLayout {
    public TextView tv_num;
    public TextView mTextView;
    public ImageView mImageView;
    public ImageView iv_point;

    public RedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_red_point, this);

        tv_num = (TextView) findViewById(R.id.tv_num);
        iv_point = (ImageView) findViewById(R.id.iv_point);
        mImageView = (ImageView) findViewById(R.id.mImageView);
        mTextView = (TextView) findViewById(R.id.mTextView);

        // Without attributes no styling is applied, and both the label and the icon keep the
        // layout's own settings.
        if (attrs != null) {
            // Reads all six RedPointView attributes.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RedPointView);
            int icon = typedArray.getResourceId(R.styleable.RedPointView_rpv_icon, 0);
            int image_background = typedArray.getResourceId(R.styleable.RedPointView_rpv_imageBackground, 0);//图标背景
            String text = typedArray.getString(R.styleable.RedPointView_rpv_text);
            int textColor = typedArray.getResourceId(R.styleable.RedPointView_rpv_textColor, 0);
            int text_background = typedArray.getResourceId(R.styleable.RedPointView_rpv_textBackground, R.color.translucent);//文本背景
            // The text size is taken as a dimension resource id, defaulting to max_text_size, and
            // is converted to pixels before it is applied.
            int text_size = typedArray.getResourceId(R.styleable.RedPointView_rpv_textSize, R.dimen.max_text_size);
            // Only one of the two is shown: the icon when rpv_icon is set, the label otherwise.
            // INVISIBLE keeps the hidden view's space in the layout.
            if (icon == 0) {
                mImageView.setVisibility(INVISIBLE);
                mTextView.setVisibility(VISIBLE);
            } else {
                mTextView.setVisibility(INVISIBLE);
                mImageView.setVisibility(VISIBLE);
            }
            // getDimension already returns pixels, so the size is set in pixel units to avoid
            // scaling it a second time.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(text_size));
            mTextView.setText(text);
            if (textColor != 0) {
                //支持颜色选择器
                XmlResourceParser parser;
                // The color is tried first as a color-selector XML. If it can't be read as XML or
                // parsed, it falls back to a plain color resource.
                try {
                    //创建一个指向xml文件的指针
                    parser = getResources().getXml(textColor);
                    //创建ColorStateList
                    ColorStateList csl = ColorStateList.createFromXml(getResources(), parser);
                    if (csl != null)
                        mTextView.setTextColor(csl);
                } catch (Exception e) {
                    mTextView.setTextColor(getResources().getColor(textColor));
                }
            } else {
                // Without rpv_textColor the label uses text_second.
                mTextView.setTextColor(getResources().getColor(R.color.text_second));
            }
            if (icon != 0) {
                mImageView.setImageDrawable(getResources().getDrawable(icon));
            }
            if (image_background != 0) {
                mImageView.setBackgroundResource(image_background);
            }
            // When the attribute is missing, this is the translucent color resource.
            if (text_background != 0)
                mTextView.setBackgroundResource(text_background);

            typedArray.recycle();
        }
    }
    /**
     * 设置数字
     */
    public void setNum(int num){
        // Zero or less hides the badge, and 1 to 99 shows the number. Anything larger shows the
        // fixed dots, so 150 displays "•••" rather than three digits.
        if(num<=0){
            tv_num.setVisibility(View.INVISIBLE);
        }else if(num>0&&num<=99){
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(num+"");
        }else {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("•••");
        }
    }
    /**
     * super is not called, so the layout's own selected state stays unchanged and only the label
     * and the icon change.
     */
    @Override
    public void setSelected(boolean selected) {
        mTextView.setSelected(selected);
        mImageView.setSelected(selected);
    }
}
