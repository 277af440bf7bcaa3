package com.solralio.payment_sdk;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * DeviceManagementCommand
 *
 * This class is used for reporting settings/software management commands to Host
 *
 */
public final class DeviceManagementCommand {


  /**
   * Constructor
   *
   */
  public DeviceManagementCommand (
      @NonNull final DeviceManagementAction deviceManagementAction,
      @NonNull final HashMap<String,String> params) {
    // The params map is stored by reference, not copied. Later changes by the caller show through
    // getParams and toString.
    mDeviceManagementAction = deviceManagementAction;
    mParams = params;

  }

  public String toString() {
    return "DeviceManagementCommand{mDeviceManagementAction="+mDeviceManagementAction + ",mParams="+mParams+"}";
  }

  /**
   * Management action to be performed. For example: Uninstall
   *
   */
  public DeviceManagementAction getDeviceManagementAction(){
    return mDeviceManagementAction;
  }

  /**
   * KV pairs with details about the specified action. For example, the name of the app to be uninstalled
   *
   */
  public HashMap<String,String> getParams(){
    // Returns the same mutable map this object holds, so changes made through it are seen by every
    // holder.
    return mParams;
  }

  @NonNull
  final DeviceManagementAction mDeviceManagementAction;
  @NonNull
  final HashMap<String,String> mParams;

}
