/*
 * Collects devices reported by USB, Bluetooth and network discovery into a sorted map keyed by
 * device id, and publishes that map's values as LiveData for the discovery screen. Each listener
 * passes found, lost and connection-change events to notifyDeviceFound. That method moves to the
 * main thread, drops events for a transport whose discovery is off, and then creates, updates or
 * removes rows. The update*Discovery methods set the per-transport flags that notifyDeviceFound
 * checks, and switching a transport off removes its rows. Selecting a device, or a CONNECTED
 * event, records the row in the known-devices map under the same key, and selecting also hands the
 * device to the payment SDK.
 */
package com.solralio.payment_sdk.ui.displayconfiguration;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.solralio.payment_sdk.AllowedPendingSAFAmount;
import com.solralio.payment_sdk.ConnectionStatus;
import com.solralio.payment_sdk.DeviceScanListenerInterface;
import com.solralio.payment_sdk.DeviceScannerInterface;
import com.solralio.payment_sdk.Merchant;
import com.solralio.payment_sdk.PaymentDeviceState;
import com.solralio.payment_sdk.PsdkDeviceInformation;
import com.solralio.platform.connection.AndroidConnection;
import com.solralio.platform.connection.BTConnection;
import com.solralio.platform.connection.USBConnection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * View model for device discovery.
 * Holds discovery business logic.
 */

public class PsdkDeviceDiscoveryViewModel extends PsdkBaseViewModel {

  private static final String TAG = PsdkDeviceDiscoveryViewModel.class.getSimpleName();
  /**
   * Per-transport gates read by notifyDeviceFound and set by the update*Discovery methods. A
   * callback that arrives after its transport is switched off is dropped, so it cannot re-add rows
   * that were just flushed.
   */
  public Boolean mUsbDiscovery = false;
  public Boolean mNetworkDiscovery = false;
  public Boolean mBluetoothDiscovery = false;
  @NonNull
  private final MutableLiveData<Collection<PsdkDeviceInformationRow>> mKnownDevices;
  /**
   * Discovered devices currently displayed.
   */
  @NonNull private final MutableLiveData<Collection<PsdkDeviceInformationRow>> mDisplayedDevices;
  private final ObservableBoolean mHasSelectedDevice;
  private final ObservableBoolean mIsUsbEnabled;
  private final ObservableBoolean mIsBluetoothEnabled;
  private final ObservableBoolean mIsNetworkEnabled;
  private final USBConnection mUsbConnection;
  private final BTConnection mBluetoothConnection;
  private final UsbListener mUsbListener;
  private final BluetoothListener mBluetoothListener;
  private final NetworkListener mNetworkListener;
  /**
   * Rows keyed by USB serial number, Bluetooth address or network name. TreeMap keeps the
   * displayed list sorted by that key.
   */
  private final TreeMap<String, PsdkDeviceInformationRow> mDiscoveredDevices;
  private final HashMap<String, UsbDevice> mUsbDevices;
  private final HashMap<String, BluetoothDevice> mBluetoothDevices;
  /**
   * Replaced wholesale by setKnownDevices. For a key found here, notifyDeviceFound updates this
   * row instead of a discovered row.
   */
  private TreeMap<String, PsdkDeviceInformationRow> mKnownDevicesTree;
  /**
   * Passed to StartScan. It holds the service-discovery entry only after a call with
   * enableMdnsDiscovery true, and is otherwise empty.
   */
  private final HashMap<String, String> mConfigMap;

  public PsdkDeviceDiscoveryViewModel(Application application) {
    super(application);

    mKnownDevices = new MutableLiveData<>();
    mDisplayedDevices = new MutableLiveData<>();
    mHasSelectedDevice = new ObservableBoolean(false);
    mIsUsbEnabled = new ObservableBoolean(false);
    mIsBluetoothEnabled = new ObservableBoolean(false);
    mIsNetworkEnabled = new ObservableBoolean(false);
    mUsbConnection = new USBConnection();
    mBluetoothConnection = new BTConnection(application);
    mUsbListener = new UsbListener();
    mBluetoothListener = new BluetoothListener();
    mNetworkListener = new NetworkListener();
    mDiscoveredDevices = new TreeMap<>();
    // values() is a live view backed by the TreeMap, so the LiveData value always reflects the
    // map's contents. Each later setValue only serves to notify observers; observers start with an
    // empty, non-null collection.
    mDisplayedDevices.setValue(mDiscoveredDevices.values());
    mUsbDevices = new HashMap<>();
    mBluetoothDevices = new HashMap<>();
    mKnownDevicesTree = new TreeMap<>();
    mConfigMap = new HashMap<>();
  }

  /**
   * Resets the discovery state: USB, Bluetooth and network discovery are all switched off.
   */
  void startDiscovery(final Activity activity) {
    mIsUsbEnabled.set(false);
    updateUsbDiscovery(false, activity);
    mIsBluetoothEnabled.set(false);
    updateBluetoothDiscovery(false, activity);
    // Network is reset twice. The second call leaves the service-discovery entry in mConfigMap for
    // the next enable, and EndScan plus the network flush run on both calls.
    updateNetworkDiscovery(false, false, activity);
    updateNetworkDiscovery(false, true, activity);
  }

  /**
   * Called from the activity when USB "enabled" switch changes.
   * @param enabled true to start discovery, false to stop it and flush USB devices
   * @param activity the activity used for discovery
   */
  void updateUsbDiscovery(final Boolean enabled, @NonNull final Activity activity) {
    // The flag is set before discover starts, so a device reported immediately on the main thread
    // is not dropped by the gate in notifyDeviceFound.
    mUsbDiscovery = enabled;
    if (enabled) {
      mUsbConnection.discover(activity, mUsbListener);
    } else {
      // Only the USB rows are removed here; rows of the other transports stay in the list.
      flushLiveData(PsdkDeviceInformationRow.ConnectionType.USB);
    }
  }

  /**
   * Called from the activity when Bluetooth "enabled" switch changes.
   * @param enabled true to start discovery, false to cancel it and flush Bluetooth devices
   * @param activity the activity used for discovery
   */
  void updateBluetoothDiscovery(final Boolean enabled, @NonNull final Activity activity) {
    mBluetoothDiscovery = enabled;
    if (enabled) {
      mBluetoothConnection.discover(activity, mBluetoothListener);
    } else {
      // mBluetoothDiscovery is already false, so any late Bluetooth callback is ignored and cannot
      // undo the flush below.
      mBluetoothConnection.cancelDiscovery();
      flushLiveData(PsdkDeviceInformationRow.ConnectionType.BLUETOOTH);
    }
  }

  /**
   * Called from the activity when network discovery "enabled" switch changes.
   * @param enabled true to start scanning, false to end the scan and flush network devices
   * @param enableMdnsDiscovery if true, the scan configuration requests service discovery
   */
  void updateNetworkDiscovery(final Boolean enabled, final Boolean enableMdnsDiscovery, @NonNull final Activity activity) {
    mNetworkDiscovery = enabled;
    // The config map is updated even when disabling. Enabling with enableMdnsDiscovery false
    // therefore starts the scan with an empty map.
    if (enableMdnsDiscovery) {
      mConfigMap.put("NETWORK_CONFIGURATION_KEY", "ServiceDiscovery");
    } else {
      mConfigMap.clear();
    }
    if (enabled) {
      getDeviceScanner().StartScan(mNetworkListener, mConfigMap);
    } else {
      getDeviceScanner().EndScan();
      flushLiveData(PsdkDeviceInformationRow.ConnectionType.NETWORK);
    }
  }


  /**
   * Called from the activity when a device is selected.
   * @param deviceInformationRow the row objects which holds device information
   */
  void selectDevice(PsdkDeviceInformationRow deviceInformationRow) {
    // A null row, or a row with no connection type or value, is ignored and leaves
    // mHasSelectedDevice unchanged.
    if (deviceInformationRow != null) {
      final PsdkDeviceInformationRow.ConnectionType connectionType = deviceInformationRow.getConnectionType();
      final String serialNumber = deviceInformationRow.getValue().get();
      if (connectionType != null && serialNumber != null) {
        mHasSelectedDevice.set(true);
        // USB needs no transport step. For Bluetooth the row value is the device address from
        // BluetoothListener.getId, and a network selection ends the running scan.
        switch (deviceInformationRow.getConnectionType()) {
          case USB:
            break;
          case BLUETOOTH:
            mBluetoothConnection.selectDevice(serialNumber);
            break;
          case NETWORK:
            getDeviceScanner().EndScan();
            break;
        }
        // Stored under the row's value, the same key notifyDeviceFound uses, so later events for
        // this device update this row.
        mKnownDevicesTree.put(serialNumber , deviceInformationRow);
        getPaymentSdk().UseDevice(deviceInformationRow.getDeviceInformation(), true);
      }
    }
  }

  DeviceScannerInterface getNetworkConnection() {
    return getDeviceScanner();
  }

  public void setKnownDevices(TreeMap<String, PsdkDeviceInformationRow> knownDevices) {
    // The caller's map is used directly, not copied, and its values view is published to observers
    // of mKnownDevices.
    this.mKnownDevicesTree = knownDevices;
    mKnownDevices.setValue(mKnownDevicesTree.values());
  }

  private void flushLiveData(final PsdkDeviceInformationRow.ConnectionType connectionType) {
    // Removal goes through the iterator because removing from the TreeMap inside the loop would
    // throw ConcurrentModificationException.
    for (Iterator<Map.Entry<String, PsdkDeviceInformationRow>> it = mDiscoveredDevices.entrySet().iterator(); it.hasNext(); ) {
      final Map.Entry<String, PsdkDeviceInformationRow> entry = it.next();
      final PsdkDeviceInformationRow row = entry.getValue();
      if (row.getConnectionType() == connectionType) {
        it.remove();
      }
    }
    mDisplayedDevices.setValue(mDiscoveredDevices.values());
  }

  /**
   * Callback for a device found/lost.
   * Adds device model to the displayed devices LiveData.
   * @param connectionType the discovery service that called on device found/lost
   * @param serialNumber device serial
   * @param description device description
   * @param connectionStatuses found device conneciton statuses
   * @param psdkDeviceInformation device information attached to the row
   */
  private void notifyDeviceFound(final PsdkDeviceInformationRow.ConnectionType connectionType, final String serialNumber, final String description, final EnumSet<ConnectionStatus> connectionStatuses, final PsdkDeviceInformation psdkDeviceInformation) {
    Log.d(TAG, "notifyDeviceFound " + serialNumber + " - " + description + ". status: " + connectionStatuses);
    // If not on the UI thread, post it there.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(() ->
        notifyDeviceFound(connectionType, serialNumber, description, connectionStatuses, psdkDeviceInformation));

      return;
    }

    // Ignore devices whose discovery is switched off
    if (connectionType == PsdkDeviceInformationRow.ConnectionType.USB && !mUsbDiscovery ||
            connectionType == PsdkDeviceInformationRow.ConnectionType.BLUETOOTH && !mBluetoothDiscovery ||
            connectionType == PsdkDeviceInformationRow.ConnectionType.NETWORK && !mNetworkDiscovery) {
      return;
    }
    // A CONNECTED event creates and updates no row. It only marks a selection and copies an
    // already discovered row into the known map. Example: a connectionChanged with {CONNECTED} for
    // an address not yet discovered only sets mHasSelectedDevice.
    if (connectionStatuses.contains(ConnectionStatus.CONNECTED)) {
      mHasSelectedDevice.set(true);

      final PsdkDeviceInformationRow selectedDeviceInformationRow =
              mDiscoveredDevices.get(serialNumber);

      if (selectedDeviceInformationRow != null) {
        mKnownDevicesTree.put(serialNumber, selectedDeviceInformationRow);
      }
    } else {
      PsdkDeviceInformationRow deviceInformationRow;
      boolean isNewDevice;
      // Known rows are checked first. A known row is updated in place but is not added to
      // mDiscoveredDevices, so it is not newly displayed.
      if (mKnownDevicesTree.containsKey(serialNumber)) {
        isNewDevice = false;
        deviceInformationRow = mKnownDevicesTree.get(serialNumber);
      } else if (!mDiscoveredDevices.containsKey(serialNumber)) {
        isNewDevice = true;
        // An empty status set means the device was lost. A loss for a key never seen returns
        // before any row is created.
        if (connectionStatuses.isEmpty()) {
          // Removed before added, ignore it
          return;
        }

        deviceInformationRow = new PsdkDeviceInformationRow();
        mDiscoveredDevices.put(serialNumber, deviceInformationRow);
      } else {
        isNewDevice = false;
        deviceInformationRow = mDiscoveredDevices.get(serialNumber);
      }

      // These setters also run on a loss. For a network loss, title and device information become
      // null just before the row is removed.
      deviceInformationRow.setTitle(description);
      deviceInformationRow.setValue(serialNumber);
      deviceInformationRow.setConnectionType(connectionType);
      deviceInformationRow.setDeviceInformation(psdkDeviceInformation);

      // Example: deviceLost for a discovered Bluetooth address updates the row, removes it from
      // the map, and republishes the list. A known row stays in mKnownDevicesTree.
      if (connectionStatuses.isEmpty()) {
        mDiscoveredDevices.remove(serialNumber);

        // Changed LiveData
        mDisplayedDevices.setValue(mDiscoveredDevices.values());
      } else {
        // An existing row changes through its observable fields, so only an insertion needs to
        // republish the collection.
        if (isNewDevice) {
          // Changed LiveData
          mDisplayedDevices.setValue(mDiscoveredDevices.values());
        }
      }
    }
  }

  /**
   * Adapts AndroidConnection.Callback to notifyDeviceFound. Subclasses supply only the transport
   * type and how to read an id and a description from their device object.
   */
  private abstract class DiscoveryListener<T> implements AndroidConnection.Callback<T> {

    @Override
    public void deviceFound(T device) {
      // Only the type name, lowercased from the enum (for example "usb"), and the id are filled;
      // the other fields are empty, false or zero.
      PsdkDeviceInformation psdkDeviceInformation = new PsdkDeviceInformation(getConnectionType().toString().toLowerCase(), getId(device), "", "", "", "", false, "", "", "", "", PaymentDeviceState.CONNECTED, false, new ArrayList<Merchant>(), "",  new ArrayList<AllowedPendingSAFAmount>(), 0 , 0 , 0,"", "");
      notifyDeviceFound(getConnectionType(), getId(device), getDescription(device), EnumSet.of(ConnectionStatus.AVAILABLE), psdkDeviceInformation);
    }

    @Override
    public void deviceLost(T device) {
      // An empty status set is what notifyDeviceFound treats as a removal.
      notifyDeviceFound(getConnectionType(), getId(device), getDescription(device),
          EnumSet.noneOf(ConnectionStatus.class), null);
    }

    @Override
    public void connectionChanged(EnumSet<ConnectionStatus> connectionStatuses, T device) {
      PsdkDeviceInformation psdkDeviceInformation = new PsdkDeviceInformation(getConnectionType().toString().toLowerCase(), getId(device), "", "", "", "", false, "", "", "", "", PaymentDeviceState.CONNECTED, false, new ArrayList<Merchant>(), "",  new ArrayList<AllowedPendingSAFAmount>(), 0 , 0 , 0,"", "");
      // The statuses are forwarded unchanged; if they contain CONNECTED, notifyDeviceFound ignores
      // the information object built above.
      notifyDeviceFound(getConnectionType(), getId(device), getDescription(device), connectionStatuses , psdkDeviceInformation);
    }

    @NonNull
    abstract PsdkDeviceInformationRow.ConnectionType getConnectionType();

    @NonNull
    abstract String getDescription(T deviceInformation);

    @NonNull
    abstract String getId(T deviceInformation);
  }

  /**
   * Network devices are keyed by name and described by their address. Scan start and end are only
   * logged and change no state.
   */
  private class NetworkListener extends DeviceScanListenerInterface {

    @Override
    public void scanEnded(final int error, final String reason) {
      if (error != 0) {
        Log.w(TAG, "Error performing network scan. " + error + ": " + reason);
      } else {
        Log.d(TAG, "Network device scan complete.");
      }
    }

    @Override
    public void scanStarted() {
      Log.d(TAG, "Network device scan started.");
    }

    @Override
    public void deviceFound(String name, PsdkDeviceInformation psdkDeviceInformation) {
      notifyDeviceFound(PsdkDeviceInformationRow.ConnectionType.NETWORK, name, psdkDeviceInformation.getAddress(), EnumSet.of(ConnectionStatus.AVAILABLE), psdkDeviceInformation);
    }

    @Override
    public void deviceLost(String name) {
      // The loss carries no description or information, so null is forwarded for both.
      notifyDeviceFound(PsdkDeviceInformationRow.ConnectionType.NETWORK, name, null, EnumSet.noneOf(ConnectionStatus.class), null);
    }
  }

  /**
   * USB rows are keyed by the device serial number and titled with the device name.
   */
  private class UsbListener extends DiscoveryListener<UsbDevice> {

    @NonNull
    @Override
    PsdkDeviceInformationRow.ConnectionType getConnectionType() {
      return PsdkDeviceInformationRow.ConnectionType.USB;
    }

    @NonNull
    @Override
    String getId(UsbDevice deviceInformation) {
      return deviceInformation.getSerialNumber();
    }

    @NonNull
    @Override
    String getDescription(UsbDevice deviceInformation) {
      return deviceInformation.getDeviceName();
    }
  }

  /**
   * Bluetooth rows are keyed by hardware address and titled with the device name.
   */
  private class BluetoothListener extends DiscoveryListener<BluetoothDevice> {

    @NonNull
    @Override
    PsdkDeviceInformationRow.ConnectionType getConnectionType() {
      return PsdkDeviceInformationRow.ConnectionType.BLUETOOTH;
    }

    @NonNull
    @Override
    String getId(BluetoothDevice deviceInformation) {
      return deviceInformation.getAddress();
    }

    @NonNull
    @Override
    String getDescription(BluetoothDevice deviceInformation) {
      return deviceInformation.getName();
    }
  }

  BTConnection getBluetoothConnection() {
    return mBluetoothConnection;
  }

  @NonNull
  MutableLiveData<Collection<PsdkDeviceInformationRow>> getDisplayedDevices() {
    return mDisplayedDevices;
  }

  ObservableBoolean getHasSelectedDevice() {
    return mHasSelectedDevice;
  }

  ObservableBoolean getIsBluetoothEnabled() {
    return mIsBluetoothEnabled;
  }

  ObservableBoolean getIsNetworkEnabled() {
    return mIsNetworkEnabled;
  }

  ObservableBoolean getIsUsbEnabled() {
    return mIsUsbEnabled;
  }

  MutableLiveData<Collection<PsdkDeviceInformationRow>> getKnownDevices() {
    return mKnownDevices;
  }

  /**
   * Returns the same listener instance that updateNetworkDiscovery passes to StartScan.
   */
  public PsdkDeviceDiscoveryViewModel.NetworkListener getNetworkListener() {
    return mNetworkListener;
  }

  USBConnection getUsbConnection() {
    return mUsbConnection;
  }
}
