/*
 * Carries a plain notice text for the IM library. The byte-array constructor keeps only the
 * content field from the UTF-8 JSON, and encode builds a new object from that field alone.
 * Parceling reuses encode and the constructor, so any other fields in a received payload are lost
 * after the first decode.
 */
package com.pelvovex.app.rong.custom.SystemMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvovex.app.util.LUtil;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息: a notice text, encoded as {"content": text} (RCClient reads "content" for its
 * notification).
 */
@MessageTag(value = "app:SystemMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SystemMessage extends MessageContent {

    private String content;

    public SystemMessage(byte[] data) {
        try {
            // optString gives an empty string when the content key is absent.
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (JSONException e) {
            // When parsing fails, content is left null.
            LUtil.e("系统消息格式不对");
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
        } catch (JSONException e) {
            LUtil.e(e.toString());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries the same JSON bytes that encode produces.
        dest.writeByteArray(encode());
    }

    public static final Parcelable.Creator<SystemMessage> CREATOR = new Parcelable.Creator<SystemMessage>() {
        @Override
        public SystemMessage createFromParcel(Parcel source) {
            return new SystemMessage(source.createByteArray());
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };
}
