package com.pelvovex.app.bean;

/**
 * Reply of NetWork.getUserByPhone. The forgotten-password screen only checks that the call
 * succeeded, so no field of it is read.
 */
public class BaseInfoBO {
}
