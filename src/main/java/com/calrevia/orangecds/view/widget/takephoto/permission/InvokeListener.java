package com.calrevia.orangecds.view.widget.takephoto.permission;

import com.calrevia.orangecds.view.widget.takephoto.model.InvokeParam;

/**
 * Asked before each call on the TakePhoto proxy. A WAIT answer holds the call back until the
 * permission request is answered.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
