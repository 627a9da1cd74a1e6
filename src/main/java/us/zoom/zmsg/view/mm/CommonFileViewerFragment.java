/*
 * Shows a file from a local path passed in the fragment arguments, switching between an image view
 * and a document view. onCreateView reads the path under FILE_NAME_KEY. getZoomFile then builds a
 * new MMZoomFile from it on each call, marked as downloaded, with a name and a numeric type taken
 * from the extension. showFile sends image types to showImageFile and the rest to
 * showDocumentFile, which shows or hides the inherited panels by download status, preview support
 * and MIME type. openWithOtherApp hands the same path to another app.
 */
package us.zoom.zmsg.view.mm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.scroller.SmartScrollBarCompatKt;

import java.io.File;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;

public abstract class CommonFileViewerFragment extends MMContentFileViewerFragment {
   private static final String TAG = "CommonFileViewerFragment";
   public final static String FILE_NAME_KEY = "filename";
   /**
    * Set only in onCreateView. It stays null without arguments or the key; getZoomFile then
    * returns a file with no name or derived type, and openWithOtherApp only logs an error.
    */
   private String localFilePath;

   /**
    * Maps the extension to the type codes that showImageFile checks: .gif gives 5, .jpg or .jpeg
    * give 1 and .png gives 4. Other extensions give 3 if ZmMimeTypeUtils reports video, 2 if it
    * reports audio, and 0 otherwise. Matching ignores case, so "Photo.JPG" gives 1. The case
    * labels expect the extension to include its leading dot.
    */
   private int getFileTypeByName(String fileName) {

      String ext = FileUtils.getFileExtension(fileName);
      if (ext == null) {
         return 0;
      }

      int fileType = 0;
      String lowerCase = ext.toLowerCase();
      switch(lowerCase) {
         case ".gif":
            fileType = 5;
            break;
         case ".jpg":
         case ".jpeg":
            fileType = 1;
            break;
         case ".png":
            fileType = 4;
            break;
         default:
            if (ZmMimeTypeUtils.isVideoFile(fileName)) {
               fileType = 3;
            } else if (ZmMimeTypeUtils.isAudioFile(fileName)) {
               fileType = 2;
            }
      }

      return fileType;
   }

   @Override
   protected void openWithOtherApp() {
      FragmentActivity activity = this.getActivity();
      // Both an activity and a path are needed; otherwise only an error is logged.
      if (activity != null && this.localFilePath != null) {
         File file = new File(this.localFilePath);
         ZmMimeTypeUtils.openFile(activity, file);
      } else {
         Logger2.error("CommonFileViewerFragment", "openWithOtherAPP => error");
      }
   }

   @Override
   protected void showFile() {
      // Routing relies on FileTypeUtils.isImage applied to the type that getZoomFile derived.
      MMZoomFile zoomFile = this.getZoomFile();
      if (zoomFile == null) {
         Logger2.error("CommonFileViewerFragment", "file is null");
      } else if (FileTypeUtils.isImage(zoomFile.getFileType())) {
         this.showImageFile(zoomFile);
      } else {
         this.showDocumentFile(zoomFile);
      }
   }

   protected void loadImagePreview(SubsamplingScaleImageView view, MMZoomFile file) {
      // Nothing loads when file access is not allowed. The local path is used when it holds a
      // valid image, otherwise the picture preview path. A failed decode leaves the view as it
      // was.
      if (getMessengerInst().isFileAccessAllowed()) {
         String imagePath = BitmapUtil.isValidImage(file.getLocalPath()) ? file.getLocalPath() : file.getPicturePreviewPath();
         Bitmap bitmap = BitmapUtils.decodeFile(imagePath, -1, false, false);
         if (bitmap != null) {
            view.setImage(ImageSource.bitmap(bitmap));
         }

      }
   }

   @Override
   protected void showDocumentFile(MMZoomFile zoomFile) {
      View view;
      // The image panel is hidden and the document panel shown before one of three layouts is
      // chosen.
      if (this.imagePanel != null) {
         view = this.imagePanel;
         view.setVisibility(View.GONE);
      }

      if (this.documentPanel != null) {
         view = this.documentPanel;
         view.setVisibility(View.VISIBLE);
      }

      // Download statuses 2 and 3 show the download controls, with progress reset to 0, in place
      // of the file content.
      if (this.downloadStatus == 2 || this.downloadStatus == 3) {
         if (this.primaryButton != null) {
            this.primaryButton.setVisibility(View.GONE);
         }

         if (this.downloadControlView != null) {
            this.downloadControlView.setVisibility(this.showDownloadControl ? View.VISIBLE : View.GONE);
         }

         this.updateFileName(zoomFile.getFileName());
         this.updateDownloadView();
         this.updateDownloadProgress(0);
         this.refreshActionButtons();
      } else {
         // A downloaded file with a supported preview and a local path is previewed in place. The
         // preview view is shown only if loadPreview set isPreviewLoaded.
         if (zoomFile.isFileDownloaded() && this.isPreviewSupported(zoomFile.getFileName()) && !StringUtils.isEmptyOrNull(zoomFile.getLocalPath())) {
            this.loadPreview(zoomFile.getLocalPath());
            if (this.previewView != null && this.isPreviewLoaded) {
               view = this.previewView;
               view.setVisibility(View.VISIBLE);
            }

            if (this.hintTextView != null) {
               this.hintTextView.setVisibility(View.INVISIBLE);
            }

            this.updateFileName(zoomFile.getFileName());
            if (this.fileInfoLayout != null) {
               this.fileInfoLayout.setVisibility(View.GONE);
            }

            if (this.hideTypingIndicator != null) {
               this.hideTypingIndicator.setVisibility(View.INVISIBLE);
            }

            if (this.handleIndicateInfoUpdate != null) {
               this.handleIndicateInfoUpdate.setVisibility(View.INVISIBLE);
            }
         } else {
            if (this.previewView != null) {
               this.previewView.setVisibility(View.GONE);
            }

            this.updateFileName(zoomFile.getFileName());
            if (zoomFile.isFileDownloaded()) {
               ZmMimeTypeUtils.MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(zoomFile.getFileName());
               // A MIME file type of 1 is loaded into typingContainer through setTxtFile and gets
               // the scroll bar attached, with the hint, indicators and file info hidden.
               if (info != null && info.fileType == 1) {
                  if (this.typingContainer != null) {
                     this.typingContainer.setTxtFile(zoomFile.getLocalPath());
                     this.typingContainer.setVisibility(View.VISIBLE);
                  }

                  if (this.pinBannerView != null) {
                     this.pinBannerView.setVisibility(View.VISIBLE);
                  }

                  SmartScrollBarCompatKt.attach(this.typingContainer, this.pinBannerView);
                  if (this.hintTextView != null) {
                     this.hintTextView.setVisibility(View.GONE);
                  }

                  if (this.hideTypingIndicator != null) {
                     this.hideTypingIndicator.setVisibility(View.GONE);
                  }

                  if (this.handleIndicateInfoUpdate != null) {
                     this.handleIndicateInfoUpdate.setVisibility(View.GONE);
                  }

                  if (this.fileInfoLayout != null) {
                     this.fileInfoLayout.setVisibility(View.GONE);
                  }
               } else {
                  info = ZmMimeTypeUtils.getMimeTypeInfo(zoomFile.getFileName());
                  // A MIME file type of 5 takes the Giphy path. gif, png or jpeg MIME types fall
                  // back to showImageFile, and anything else shows the open-with-app hint when
                  // file access is allowed.
                  boolean isGiphy = info != null && info.fileType == 5;
                  if (isGiphy && this.getView() != null) {
                     if (this.primaryButton != null) {
                        this.primaryButton.setVisibility(View.GONE);
                     }

                     this.initGiphyView(this.getView(), isGiphy);
                     this.loadGiphyContent();
                     this.refreshActionButtons();
                  } else if (info != null && ("image/gif".equals(info.mimeType) || "image/png".equals(info.mimeType) || "image/jpeg".equals(info.mimeType))) {
                     this.showImageFile(zoomFile);
                  } else {
                     if (this.getMessengerInst().isFileAccessAllowed()) {
                        if (this.hintTextView != null) {
                           this.hintTextView.setText(R.string.zm_btn_open_with_app_617960);
                           this.hintTextView.setVisibility(View.VISIBLE);
                        }
                     } else if (this.hintTextView != null) {
                        this.hintTextView.setVisibility(View.GONE);
                     }

                     if (this.hideTypingIndicator != null) {
                        this.hideTypingIndicator.setVisibility(View.INVISIBLE);
                     }

                     if (this.handleIndicateInfoUpdate != null) {
                        this.handleIndicateInfoUpdate.setVisibility(View.INVISIBLE);
                     }
                  }
               }
            }
         }

         // This block runs after every branch of the else above and sets the hint last. With file
         // access allowed, the hint ends VISIBLE with the open-with-app text, even where a branch
         // above hid it.
         if (this.actionButton != null) {
            this.actionButton.setVisibility(View.GONE);
         }

         if (this.getMessengerInst().isFileAccessAllowed()) {
            if (this.hintTextView != null) {
               this.hintTextView.setVisibility(View.VISIBLE);
               this.hintTextView.setText(R.string.zm_btn_open_with_app_617960);
            }
         } else if (this.hintTextView != null) {
            this.hintTextView.setVisibility(View.GONE);
         }

         if (this.handleIndicateInfoUpdate != null) {
            this.handleIndicateInfoUpdate.setVisibility(View.INVISIBLE);
         }

         if (this.hideTypingIndicator != null) {
            this.hideTypingIndicator.setText("");
         }

         if (this.statusView != null) {
            this.statusView.setVisibility(View.INVISIBLE);
         }
      }
   }

   @Override
   protected void showImageFile(MMZoomFile zoomFile) {
      View view;
      // The image panel replaces the document panel. Progress and downloading views follow
      // isFileDownloading.
      if (this.imagePanel != null) {
         view = this.imagePanel;
         view.setVisibility(View.VISIBLE);
      }

      if (this.documentPanel != null) {
         view = this.documentPanel;
         view.setVisibility(View.GONE);
      }

      if (this.downloadProgressView != null) {
         view = this.downloadProgressView;
         int progressVisibility = zoomFile.isFileDownloading() ? View.VISIBLE : View.GONE;
         view.setVisibility(progressVisibility);
      }

      if (this.downloadingView != null) {
         view = this.downloadingView;
         int downloadingVisibility = zoomFile.isFileDownloading() ? View.VISIBLE : View.GONE;
         view.setVisibility(downloadingVisibility);
      }

      // A file marked as GIF whose content is not a GIF is shown as a plain image
      if (zoomFile.getFileType() == 5 && zoomFile.getLocalPath() != null && !"image/gif".equals(BitmapUtil.getImageMimeType(zoomFile.getLocalPath()))) {
         // Example: a .gif name with PNG content is typed 5 by getFileTypeByName and becomes 1
         // here, so it takes the static image path below. The change is made on the object passed
         // in.
         zoomFile.setFileType(1);
      }

      int fileType = zoomFile.getFileType();
      // Types 4 and 1 go to the zoomable image view. An empty path, or one with no file behind it,
      // shows the placeholder instead and hides the hint.
      if (fileType == 4 || fileType == 1) {
         if (this.scaleImageView != null && !StringUtils.isEmptyOrNull(zoomFile.getLocalPath())) {
            this.loadImagePreview(this.scaleImageView, zoomFile);
         }

         if (this.gifView != null) {
            this.gifView.setVisibility(View.GONE);
         }

         if (!StringUtils.isEmptyOrNull(zoomFile.getLocalPath()) && (new File(zoomFile.getLocalPath())).exists()) {
            if (this.placeholderView != null) {
               this.placeholderView.setVisibility(View.GONE);
            }

            if (this.scaleImageView != null) {
               this.scaleImageView.setVisibility(View.VISIBLE);
            }
         } else {
            if (this.scaleImageView != null) {
               this.scaleImageView.setVisibility(View.GONE);
            }

            if (this.placeholderView != null) {
               this.placeholderView.setVisibility(View.VISIBLE);
            }

            if (this.hintTextView != null) {
               this.hintTextView.setVisibility(View.GONE);
            }
         }
      } else if (!this.canShowGif(zoomFile)) {
         // Any other type returns early when canShowGif refuses it, leaving the header and footer
         // panels as they were.
         return;
      } else {
         if (this.scaleImageView != null) {
            this.scaleImageView.setVisibility(View.GONE);
         }

         String filePath = zoomFile.getLocalPath();
         // The GIF source is set even when the file is missing; the visibility below then chooses
         // between gifView and the placeholder.
         if (this.gifView != null && filePath != null) {
            this.gifView.setGifResourse(filePath);
         }

         boolean exist = !StringUtils.isEmptyOrNull(zoomFile.getLocalPath()) && (new File(zoomFile.getLocalPath())).exists();
         if (this.gifView != null) {
            this.gifView.setVisibility(exist ? View.VISIBLE : View.GONE);
         }

         if (this.placeholderView != null) {
            this.placeholderView.setVisibility(exist ? View.GONE : View.VISIBLE);
         }
      }

      // Both image paths that reach here hide the header and the footer.
      if (this.headerPanel != null) {
         this.headerPanel.setVisibility(View.GONE);
      }

      if (this.footerPanel != null) {
         this.footerPanel.setVisibility(View.GONE);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The path is read after super.onCreateView, so anything in that call that reads
      // localFilePath still sees its earlier value.
      View ret = super.onCreateView(inflater, container, savedInstanceState);
      Bundle arg = this.getArguments();
      if (arg != null) {
         this.localFilePath = arg.getString(FILE_NAME_KEY);
      }

      return ret;
   }

   @Override
   protected MMZoomFile getZoomFile() {
      // A new object is built on each call, so changes made to one result, such as the type change
      // in showImageFile, are not seen by a later call.
      MMZoomFile zoomFile = new MMZoomFile();
      zoomFile.setLocalPath(this.localFilePath);
      zoomFile.setFileDownloaded(true);
      // A name and a type are derived only for a non-empty path. For example, "/x/clip.MP4" gives
      // the name clip.MP4, and type 3 if ZmMimeTypeUtils reports it as video.
      if (this.localFilePath != null && this.localFilePath.length() > 0) {
         String fileName = (new File(this.localFilePath)).getName();
         zoomFile.setFileName(fileName);
         int fileType = this.getFileTypeByName(fileName);
         zoomFile.setFileType(fileType);
      }

      return zoomFile;
   }

   @Override
   protected void onActionButtonClick() {
      this.showActionSheet();
   }
}
