/*
 * Holds one device row as observable fields for data binding: a title, a value (the device key
 * during discovery), a flag telling whether that value is non-empty, an icon chosen from the
 * connection type, and the attached device information. setValue and setConnectionType keep the
 * flag and icon consistent with the fields they change.
 */
package com.solralio.payment_sdk.ui.displayconfiguration;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solralio.payment_sdk.PsdkDeviceInformation;
import com.solralio.payment_sdk.R;

import java.util.Objects;

/**
 * Stores device information for the UI.
 */

public class PsdkDeviceInformationRow {
  /**
   * Sentinel meaning no string resource backs the title, so prepareTitleValue leaves the title
   * alone.
   */
  static final int UNKNOWN_TITLE_KEY = -1;
  private ConnectionType mConnectionType;
  private final ObservableField<String> mTitle;
  private final int mTitleKey;
  private final ObservableField<String> mValue;
  private final ObservableBoolean mHasInformation;
  private final ObservableInt mIconResourceId;
  private PsdkDeviceInformation mPsdkDeviceInformation;


  public enum ConnectionType {
    USB,
    BLUETOOTH,
    NETWORK,
    UNKNOWN,
    NONE
  }

  PsdkDeviceInformationRow() {
    this(UNKNOWN_TITLE_KEY);
  }

  PsdkDeviceInformationRow(int titleKey) {
    mTitleKey = titleKey;
    mTitle = new ObservableField<>();
    mValue = new ObservableField<>();
    mHasInformation = new ObservableBoolean();
    mIconResourceId = new ObservableInt();
  }

  void setTitle(String title) {
    mTitle.set(title);
  }

  /**
   * Returns true only when the value actually changed. Example: setting "" over null counts as a
   * change and sets hasInformation to false, while setting the same string again returns false and
   * logs nothing.
   */
  boolean setValue(String value) {
    if (!Objects.equals(mValue.get(), value)) {
      Log.v("PsdkDeviceInformationRo", "Setting value for " + print() + " to " + value);
      mValue.set(value);
      mHasInformation.set(!TextUtils.isEmpty(value));
      return true;
    }

    return false;
  }

  /**
   * Prepares information to be displayed on view
   * @param context the view context
   */
  void prepareTitleValue(Context context) {
      // A title already set, for example the device name from discovery, wins over the resource
      // title.
      if (mTitle.get() == null && mTitleKey != UNKNOWN_TITLE_KEY) {
        setTitle(context.getResources().getString(mTitleKey));
      }
  }

  /**
   * Sets the connection type and updates icon resource.
   * @param connectionType connection type
   */
  void setConnectionType(ConnectionType connectionType) {
    mConnectionType = connectionType;
    configureIconResourceId();
  }

  private void configureIconResourceId() {
    // UNKNOWN, NONE and a null type all leave the icon id at 0. NONE also clears hasInformation,
    // which stays false until setValue receives a different, non-empty value.
    int resourceId = 0;
    if (mConnectionType != null) {
      switch (mConnectionType) {
        case USB:
            resourceId = R.drawable.ic_usb_device;
            break;
        case BLUETOOTH:
            resourceId = R.drawable.ic_bluetooth_device;
            break;
        case NETWORK:
            resourceId = R.drawable.ic_network_device;
            break;
        case NONE:
            mHasInformation.set(false);
            break;
      }
    }
    if (mIconResourceId.get() != resourceId) {
      mIconResourceId.set(resourceId);
    }
  }
  
  /**
   * Renders title, value and the information flag joined by colons, as used by the setValue log
   * line.
   */
  String print() {
    return String.format("%s:%s:%s", mTitle.get(), mValue.get(), Boolean.toString(mHasInformation.get()));
  }

  public ObservableField<String> getTitle() {
    return mTitle;
  }
  
  int getTitleKey() {
    return mTitleKey;
  }

  public ObservableField<String> getValue() {
    return mValue;
  }

  ConnectionType getConnectionType() {
    return mConnectionType;
  }
  
  ObservableBoolean hasInformation() {
    return mHasInformation;
  }
  
  public ObservableInt getIconResourceId() {
    return mIconResourceId;
  }

  public PsdkDeviceInformation getDeviceInformation() {
    return mPsdkDeviceInformation;
  }

  public void setDeviceInformation(PsdkDeviceInformation psdkDeviceInformation) {
    this.mPsdkDeviceInformation = psdkDeviceInformation;
  }

}
