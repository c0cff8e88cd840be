/*
 * A video player based on the GSY standard player that picks its layout and start-button art by
 * fullscreen state. In fullscreen it uses the landscape layout and sets the start button to a
 * pause icon while playing and a play icon in every other state. Outside fullscreen it uses the
 * normal layout and the parent's button handling.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvovex.app.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoView extends StandardGSYVideoPlayer {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.view_video_land;
        }
        return R.layout.view_video_normal;
    }

    @Override
    protected void updateStartImage() {
        if (mIfCurrentIsFullscreen) {
            // Only an ImageView start button is updated; other kinds keep their current look.
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.video_click_pause_selector);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                }
            }
        } else {
            super.updateStartImage();
        }
    }

}
