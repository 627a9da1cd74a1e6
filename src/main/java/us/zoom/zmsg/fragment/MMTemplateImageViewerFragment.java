package us.zoom.zmsg.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmImageViewerPageBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.TemplateImageCache;

/**
 * Shows one image of a template message full screen (the template image menu's "view image"): the image at
 * "imageIndex" of template "templateId" in message "messageId" of session "sessionId", as the messenger's template
 * image cache downloaded it. A GIF plays in the gif view, any other image can be zoomed; without a local image the
 * placeholder and a hint show.
 */
public abstract class MMTemplateImageViewerFragment extends ZMDialogFragment {
    public static final String ARG_SESSION_ID = "sessionId";
    public static final String ARG_MESSAGE_ID = "messageId";
    public static final String ARG_TEMPLATE_ID = "templateId";
    public static final String ARG_IMAGE_INDEX = "imageIndex";

    public static Bundle newArguments(String sessionId, String messageId, String templateId, int imageIndex) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_MESSAGE_ID, messageId);
        args.putString(ARG_TEMPLATE_ID, templateId);
        args.putInt(ARG_IMAGE_INDEX, imageIndex);
        return args;
    }

    public abstract MessengerInstance getMessengerInst();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmMmImageViewerPageBinding binding = ZmMmImageViewerPageBinding.inflate(inflater, container, false);
        String path = getImagePath();
        boolean valid = path != null && BitmapUtil.isValidImage(path);
        binding.progressBar1.setVisibility(View.GONE);
        if (valid && "gif".equals(FileUtils.getFileExtension(path))) {
            binding.gifview.setGifResourse(path);
            binding.gifview.setVisibility(View.VISIBLE);
            binding.imageview.setVisibility(View.GONE);
        } else if (valid) {
            binding.imageview.setImageURI(Uri.fromFile(new File(path)));
            binding.imageview.setVisibility(View.VISIBLE);
            binding.gifview.setVisibility(View.GONE);
        } else {
            binding.gifview.setVisibility(View.GONE);
            binding.imageview.setVisibility(View.GONE);
            binding.txtMessage.setText(R.string.zm_mm_msg_download_image_failed);
        }
        binding.txtMessage.setVisibility(valid ? View.GONE : View.VISIBLE);
        binding.viewPlaceHolder.setVisibility(valid ? View.GONE : View.VISIBLE);
        binding.getRoot().setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    /** The local file of the image the arguments name; null when it was not downloaded. */
    @Nullable
    private String getImagePath() {
        Bundle args = getArguments();
        TemplateImageCache cache = getMessengerInst().getTemplateImageCache();
        if (args == null || cache == null) {
            return null;
        }
        return cache.getLocalPath(args.getString(ARG_SESSION_ID), args.getString(ARG_MESSAGE_ID),
                args.getString(ARG_TEMPLATE_ID), args.getInt(ARG_IMAGE_INDEX));
    }
}
