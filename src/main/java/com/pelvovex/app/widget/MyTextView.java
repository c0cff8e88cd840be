/*
 * A RelativeLayout made of a text view and an image view inflated from view_my_text. The
 * constructor inflates the layout and then looks up tv_text and iv_image, and the setters rely on
 * both lookups having found views.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.R;

public class MyTextView extends RelativeLayout {
    private TextView tv_text;
    private ImageView iv_image;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_my_text, this);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        tv_text = (TextView) findViewById(R.id.tv_text);
        iv_image = (ImageView) findViewById(R.id.iv_image);
    }

    public void setText(String str) {
        tv_text.setText(str);
    }
    public void setImage(int id){
        iv_image.setBackgroundResource(id);
    }
    public void setTextBackground(int id){
        // id is a color resource, which is resolved through Resources and used to fill the text
        // view's background, rather than a raw color value.
        tv_text.setBackgroundColor(getResources().getColor(id));
    }
}
