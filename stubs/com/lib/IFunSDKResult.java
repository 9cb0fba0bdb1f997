// Stand-in for the camera SDK's IFunSDKResult (com.lib), written for this app: receives the stand-in camera's
// answers.
package com.lib;

import android.os.Message;

public interface IFunSDKResult {
    int OnFunSDKResult(Message msg, MsgContent content);
}
