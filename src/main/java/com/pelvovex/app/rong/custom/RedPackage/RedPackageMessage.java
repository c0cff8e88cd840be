/*
 * Carries a red packet as the raw JSON object decoded from the IM message bytes. The constructor
 * parses the UTF-8 text, the getters read single fields, and setReadState edits the object in
 * place. encode writes the whole object back, so parceling and re-sending keep the changed
 * readState along with every other field.
 */
package com.pelvovex.app.rong.custom.RedPackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvovex.app.util.LUtil;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包消息: the JSON payload built by RedPackageSendActivity (title, storeName, total, number, id,
 * userName, headImage, readState, type, divideType), kept as it came and encoded back unchanged
 * apart from readState.
 */
@MessageTag(value = "app:RedPackageMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RedPackageMessage extends MessageContent {

    private JSONObject json;

    public RedPackageMessage(byte[] data) {
        try {
            json = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            LUtil.e("红包消息格式不对");
            // A bad payload becomes an empty object, so the getters return empty strings instead
            // of failing.
            json = new JSONObject();
        }
    }

    public String getId() {
        return json.optString("id");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public void setReadState(String readState) {
        try {
            // Changes the shared json object, so the next encode includes the new readState.
            json.put("readState", readState);
        } catch (JSONException e) {
            LUtil.e(e.toString());
        }
    }

    @Override
    public byte[] encode() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds the encoded JSON bytes, and createFromParcel feeds them back through
        // the byte-array constructor.
        dest.writeByteArray(encode());
    }

    public static final Parcelable.Creator<RedPackageMessage> CREATOR = new Parcelable.Creator<RedPackageMessage>() {
        @Override
        public RedPackageMessage createFromParcel(Parcel source) {
            return new RedPackageMessage(source.createByteArray());
        }

        @Override
        public RedPackageMessage[] newArray(int size) {
            return new RedPackageMessage[size];
        }
    };
}
