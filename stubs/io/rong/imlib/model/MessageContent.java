package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Stand-in for RongCloud IMLib 2.x's MessageContent (not served): the abstract base of every
 * message body. A subclass carries a @MessageTag, encodes itself to bytes (JSON) and is
 * Parcelable.
 */
public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();
}
