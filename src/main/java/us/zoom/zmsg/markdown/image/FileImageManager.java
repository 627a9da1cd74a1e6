/*
 * Fetches image files attached to chat messages and hands the decoded bitmap to a callback,
 * tracking pending downloads per view in a nested map. addRequest skips request keys a view
 * already has pending and, for an ImageView, cancels that view's other requests. requestDownload
 * then either decodes an already downloaded file at once or starts the session download and stores
 * a PendingImageRequest. Each pending request listens for download confirmations while its view is
 * attached, removes its entry when its file arrives, then decodes the file into the callback.
 */
package us.zoom.zmsg.markdown.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.FileMessageBean;

public abstract class FileImageManager implements IClearable {

	private static final String TAG = "FileImageManager_TAG";

	/**
	 * The outer key is the hex identity hash of the requesting view, and the inner key is the
	 * file's request key; a view holds at most one pending request per key.
	 */
	private final HashMap<String, HashMap<String, PendingImageRequest>> requestMap = new HashMap<>();

	private MessengerInstance messenger;

	/**
	 * Registers this manager with the messenger as an IClearable; release empties the pending map.
	 */
	protected FileImageManager(MessengerInstance messenger) {
		this.messenger = messenger;
		this.messenger.addClearable(this);
	}

	/**
	 * Decodes the file on the calling thread and passes the bitmap on; a failed decode or a null
	 * callback ends without notice.
	 */
	private static void loadCachedBitmap(String requestKey, String filePath, ImageCallback callback) {
		Bitmap bitmap = BitmapUtils.decodeFile(filePath);
		if (bitmap == null || callback == null) {
			return;
		}
		callback.onBitmapLoaded(bitmap);
	}

	/**
	 * Either serves the image from disk at once or starts a download and records a pending request
	 * that delivers it later.
	 */
	private void requestDownload(FileMessageBean.FileMessageInfo fileInfo, View view, ImageCallback callback) {
		String sessionId = fileInfo.getSessionId();
		String messageId = fileInfo.getMessageId();
		String requestKey = fileInfo.getRequestKey();
		String filePath = fileInfo.getFilePath();
		long fileTime = fileInfo.getFileTime();
		if (StringUtils.isEmptyOrNull(filePath) || StringUtils.isEmptyOrNull(requestKey) || StringUtils.isEmptyOrNull(messageId) || StringUtils.isEmptyOrNull(sessionId)) {
			return;
		}
		ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
		if (zoomMessenger == null) {
			return;
		}
		ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
		if (session != null) {
			ZoomMessage message = session.getMessageById(messageId);
			// Cache hit: the message reports the file as downloaded for this fileTime and the file
			// is on disk, so no download or tracking is needed.
			if (message != null && message.isFileDownloaded(fileTime) && FileUtils.exists(filePath)) {
				loadCachedBitmap(requestKey, filePath, callback);
				return;
			}
		}

		// The download target's parent directory must exist first; if it cannot be created, the
		// request is dropped.
		File fileToSave = new File(filePath);
		File parentFile = fileToSave.getParentFile();
		if (parentFile != null && !parentFile.exists()) {
			boolean mkResult = parentFile.mkdirs();
			if (!mkResult) {
				Logger2.error(TAG, "Create the parent dir failed.");
				return;
			}
		}
		// Without a session nothing is downloaded or recorded, so the callback never fires.
		if (session != null) {
			session.downloadFileForMessage(messageId, filePath, fileTime, messenger.needRebuildConnectionForFileDownloadOrUpload(sessionId, messageId, fileTime), false);
			// Entries are stored under the view's identity hash so that detach events and later
			// addRequest calls for the same view find them; a repeated request key replaces the
			// earlier entry.
			HashMap<String, PendingImageRequest> requestMap = this.requestMap.get(Integer.toHexString(System.identityHashCode(view)));
			if (requestMap == null) {
				requestMap = new HashMap<>();
				requestMap.put(requestKey, new PendingImageRequest(view, sessionId, messageId, filePath, requestKey, fileTime, callback, messenger));
				this.requestMap.put(Integer.toHexString(System.identityHashCode(view)), requestMap);
			} else {
				requestMap.put(requestKey, new PendingImageRequest(view, sessionId, messageId, filePath, requestKey, fileTime, callback, messenger));
			}
		}
	}

	public interface ImageCallback {
		void onBitmapLoaded(Bitmap bitmap);
	}

	@Override
	public void release() {
		this.requestMap.clear();
	}

	/**
	 * Tracks one in-flight download for a view and listens for its completion only while the view
	 * is attached; the view is held weakly, so this request does not keep it alive.
	 */
	private static class PendingImageRequest implements View.OnAttachStateChangeListener {

		private final WeakReference<View> viewRef;

		private final String filePath;

		private final MessengerInstance messenger;

		private final String sessionId;

		private final String messageId;

		private final String requestKey;

		private final long fileTime;

		private ImageCallback callback;

		public PendingImageRequest(View view, String sessionId, String messageId, String filePath, String requestKey, long fileTime, ImageCallback callback, MessengerInstance messenger) {
			this.viewRef = new WeakReference<>(view);
			this.filePath = filePath;
			this.sessionId = sessionId;
			this.messageId = messageId;
			this.requestKey = requestKey;
			this.fileTime = fileTime;
			this.callback = callback;
			this.messenger = messenger;
			// A view that is already on screen gets the UI listener now, since no attach callback
			// will follow.
			if (view.isAttachedToWindow()) {
				this.messenger.getMessengerUIListenerMgr().addListener(uiListener);
			}
			view.addOnAttachStateChangeListener(this);
		}

		/**
		 * Stops listening for the download and for attach changes; the caller removes the entry
		 * from the map.
		 */
		public void cancel() {
			this.messenger.getMessengerUIListenerMgr().removeListener(uiListener);
			if (viewRef.get() != null)
				viewRef.get().removeOnAttachStateChangeListener(this);
		}

		@Override
		public void onViewAttachedToWindow(View v) {
			this.messenger.getMessengerUIListenerMgr().addListener(uiListener);
		}

		/**
		 * Leaving the window stops the download listener and drops every pending entry for this
		 * view, not just this one.
		 */
		@Override
		public void onViewDetachedFromWindow(View v) {
			this.messenger.getMessengerUIListenerMgr().removeListener(uiListener);
			if (viewRef.get() != null) {
				this.messenger.getFileImageManager().requestMap.remove(Integer.toHexString(System.identityHashCode(viewRef.get())));
			}
			Logger2.info(TAG, String.format(Locale.CHINESE, "leave context: mRequestHashMap size = %d", this.messenger.getFileImageManager().requestMap.size()));
		}

		private final IZoomMessengerUIListener uiListener = new SimpleZoomMessengerUIListener() {
			@Override
			public void onConfirmPreviewPicFileDownloaded(String sessionId, String msgId, long fileTime, int fileId) {
				super.onConfirmPreviewPicFileDownloaded(sessionId, msgId, fileTime, fileId);
				// Only the event for this request's session, message and fileTime counts; all
				// others are ignored.
				if (!StringUtils.isSameString(sessionId, PendingImageRequest.this.sessionId) ||
						!StringUtils.isSameString(msgId, PendingImageRequest.this.messageId)
						|| (fileTime != PendingImageRequest.this.fileTime)) {
					return;
				}
				messenger.getMessengerUIListenerMgr().removeListener(this);

				if (viewRef.get() != null) {
					viewRef.get().removeOnAttachStateChangeListener(PendingImageRequest.this);
					HashMap<String, PendingImageRequest> requestMap = messenger.getFileImageManager().requestMap.get(Integer.toHexString(System.identityHashCode(viewRef.get())));
					if (!CollectionUtils.isEmpty(requestMap)) {
						requestMap.remove(requestKey);
					}
					if (CollectionUtils.isEmpty(requestMap)) {
						messenger.getFileImageManager().requestMap.remove(Integer.toHexString(System.identityHashCode(viewRef.get())));
					}
				}

				// The file is decoded only after the bookkeeping; when the view is already gone,
				// cleanup is skipped but the callback still runs.
				loadCachedBitmap(requestKey, filePath, callback);
				Logger2.info(TAG, String.format(Locale.CHINESE, "after request: mRequestHashMap size = %d", messenger.getFileImageManager().requestMap.size()));
			}
		};
	}

	public void addRequest(FileMessageBean.FileMessageInfo fileInfo, View view, ImageCallback callback) {
		if (fileInfo == null) {
			return;
		}
		Logger2.info(TAG, String.format(Locale.CHINESE, "add request: mRequestHashMap size = %d", requestMap.size()));

		HashMap<String, PendingImageRequest> requests = requestMap.get(Integer.toHexString(System.identityHashCode(view)));
		if (!CollectionUtils.isEmpty(requests)) {
			// A request key already pending for this view returns early, so the callback passed
			// now is not registered.
			if (requests.containsKey(fileInfo.getRequestKey())) {
				return;
			}

			//view是ImageView的情况下，取消其他的请求
			if (view instanceof ImageView) {
				Collection<PendingImageRequest> imageRequests = requests.values();
				if (!CollectionUtils.isEmpty(imageRequests)) {
					for (PendingImageRequest request : imageRequests) {
						request.cancel();
					}
				}
				// Clearing the values view empties the view's inner map itself, so an ImageView
				// keeps only the newest request.
				imageRequests.clear();
			}
		}
		requestDownload(fileInfo, view, callback);
	}
}
