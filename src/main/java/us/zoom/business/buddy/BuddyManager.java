/*
 * Keeps an in-memory copy of the device address-book phone contacts, grouped as contact, raw
 * contact account and number, and answers number lookups against it. refresh submits
 * loadFromAddressBook to a single background thread, swaps the volatile contacts list when a load
 * succeeds and posts onContactsCacheUpdated to each listener on the main thread. initialize reads
 * the READ_CONTACTS state and starts the first load; cancelLoading interrupts a running load and
 * marks the cache as needing a refresh. Lookups read whichever list is current and do no loading
 * themselves.
 */
package us.zoom.business.buddy;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import us.zoom.business.buddy.model.ContactsCacheListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.buddy.model.ZmContactType;
import us.zoom.business.buddy.model.ZmPhoneNumber;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.zphone.utils.pbx.PbxNumberUtils;

/**
 * Cache of the phone's address-book contacts. Loading runs off the main thread; listeners are told
 * on the main thread once a load has finished.
 */
public class BuddyManager {
    /**
     * Created with the class, so getInstance never returns null and all callers share one cache.
     */
    private static final BuddyManager INSTANCE = new BuddyManager();

    /**
     * Copy-on-write so the main-thread loop posted by refresh can iterate while listeners are
     * added or removed from other threads.
     */
    private final List<ContactsCacheListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * One worker thread: loads never overlap, and a cancelled one is interrupted through its
     * Future.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced as a whole, never changed in place, so a reader sees either the old or the new
     * list; empty until the first load succeeds.
     */
    private volatile List<ZmContact> contacts = new ArrayList<>();
    private volatile boolean initialized;
    /**
     * Starts true so needsRefresh asks for a refresh before any load has succeeded.
     */
    private volatile boolean dirty = true;
    private boolean permissionGranted;
    /**
     * Future of the latest submitted load; read and written only inside the synchronized refresh
     * and cancelLoading.
     */
    @Nullable private Future<?> loading;

    @NonNull
    public static BuddyManager getInstance() {
        return INSTANCE;
    }

    public void addListener(@Nullable ContactsCacheListener listener) {
        // Null and already added listeners are ignored, so each is told once per update.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(@Nullable ContactsCacheListener listener) {
        listeners.remove(listener);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Reads the permission state and starts the first load. */
    public void initialize() {
        updateContactsPermission();
        initialized = true;
        // initialized is set before the load finishes, so isInitialized does not mean contacts are
        // present yet.
        refresh();
    }

    public void updateContactsPermission() {
        Context context = ZmBaseApplication.getAppContext();
        permissionGranted = context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isContactsPermissionGranted() {
        return permissionGranted;
    }

    /** True before the first load and after a load was cancelled. */
    public boolean needsRefresh() {
        return dirty;
    }

    /** (Re)loads the cache unless a load is already running. */
    public synchronized void refresh() {
        // A refresh asked for while a load runs is dropped, not queued, so address-book changes
        // made during that load wait for the next refresh.
        if (loading != null && !loading.isDone()) return;
        loading = executor.submit(() -> {
            List<ZmContact> loaded = loadFromAddressBook();
            // A null result (no context, no permission, no cursor or a SecurityException) leaves
            // the old list and the dirty flag as they were and tells no listener; a load
            // interrupted by cancelLoading is discarded the same way.
            if (loaded == null || Thread.currentThread().isInterrupted()) return;
            contacts = loaded;
            dirty = false;
            // Listeners run on the main thread, after contacts already holds the new list.
            mainHandler.post(() -> {
                for (ContactsCacheListener listener : listeners) listener.onContactsCacheUpdated();
            });
        });
    }

    public synchronized void cancelLoading() {
        if (loading != null && !loading.isDone()) {
            // true interrupts the worker, which the check after loading sees; dirty is set so
            // needsRefresh reports the lost load.
            loading.cancel(true);
            dirty = true;
        }
        loading = null;
    }

    /** The first cached contact holding the number, or null. */
    @Nullable
    public ZmContact getContactByPhoneNumber(@Nullable String number) {
        if (TextUtils.isEmpty(number)) return null;
        // Only spaces are removed here; PhoneNumberUtils.compare handles other formatting. E.g.
        // wanted 5550100 is compared with a stored 555 0100 once its spaces are dropped too.
        String wanted = number.replaceAll(" ", "");
        for (ZmContact contact : contacts) {
            for (ZmContactType account : contact.accounts) {
                for (ZmPhoneNumber phoneNumber : account.phoneNumbers) {
                    // The normalized form is used when the provider supplied one; the raw number
                    // is the fallback.
                    String value = phoneNumber.normalizedNumber != null ? phoneNumber.normalizedNumber : phoneNumber.number;
                    if (value != null && PhoneNumberUtils.compare(wanted, value.replaceAll(" ", ""))) return contact;
                }
            }
        }
        return null;
    }

    /** Whether a cached contact holds a number that is an extension of the account's PBX. */
    public boolean hasExtensionContacts() {
        for (ZmContact contact : contacts) {
            for (ZmContactType account : contact.accounts) {
                for (ZmPhoneNumber phoneNumber : account.phoneNumbers) {
                    // Checks the raw number only, not the normalized one.
                    if (phoneNumber.number != null && PbxNumberUtils.isValidExtension(phoneNumber.number)) return true;
                }
            }
        }
        return false;
    }

    @Nullable
    private List<ZmContact> loadFromAddressBook() {
        Context context = ZmBaseApplication.getAppContext();
        // Rechecked on the worker thread, so a permission revoked since initialize stops the load.
        updateContactsPermission();
        if (context == null || !permissionGranted) return null;
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE};
        // Insertion-ordered, so contacts keep the cursor's row order.
        Map<Long, ZmContact> byContact = new LinkedHashMap<>();
        Map<Long, ZmContactType> byRawContact = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            if (cursor == null) return null;
            while (cursor.moveToNext()) {
                // Column indexes 0 to 5 follow the projection array order; changing one means
                // changing the other.
                long contactId = cursor.getLong(0);
                long rawContactId = cursor.getLong(1);
                ZmContact contact = byContact.get(contactId);
                if (contact == null) {
                    contact = new ZmContact();
                    // The display name comes from the first row seen for the contact.
                    contact.displayName = cursor.getString(2);
                    byContact.put(contactId, contact);
                }
                // Rows sharing a raw contact id share one account; e.g. two rows with contact 7,
                // raw 11 and one with contact 7, raw 12 give one contact with two accounts holding
                // two and one numbers.
                ZmContactType account = byRawContact.get(rawContactId);
                if (account == null) {
                    account = new ZmContactType();
                    byRawContact.put(rawContactId, account);
                    contact.accounts.add(account);
                }
                ZmPhoneNumber phoneNumber = new ZmPhoneNumber();
                phoneNumber.number = cursor.getString(3);
                phoneNumber.normalizedNumber = cursor.getString(4);
                phoneNumber.type = cursor.getInt(5);
                account.phoneNumbers.add(phoneNumber);
            }
        } catch (SecurityException e) {
            return null;
        }
        // A new list of the grouped contacts, in first-seen order.
        return new ArrayList<>(byContact.values());
    }
}
