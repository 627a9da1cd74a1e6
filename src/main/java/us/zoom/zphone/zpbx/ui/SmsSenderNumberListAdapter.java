/*
 * Binds each SelectableContactItem to one sender-number row, reusing a recycled row by binding to
 * it instead of inflating a new one.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.databinding.ZmSmsSenderNumberListItemBinding;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.zpbx.ui.sms.SelectableContactItem;

/** Sender-number pick list: the formatted number, its name below it and a check on the chosen one. */
public class SmsSenderNumberListAdapter extends ZMListAdapter<SelectableContactItem> {

    public SmsSenderNumberListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row this adapter made earlier, so binding to it reuses its views.
        ZmSmsSenderNumberListItemBinding binding = convertView != null
                ? ZmSmsSenderNumberListItemBinding.bind(convertView)
                : ZmSmsSenderNumberListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        SelectableContactItem item = getItem(position);
        if (item != null) {
            binding.txtLabel.setText(item.getLabel());
            String subtitle = item.getSubtitle();
            binding.txtSubLabel.setText(subtitle);
            // An empty or null subtitle hides the second line, so the label sits alone.
            binding.txtSubLabel.setVisibility(StringUtils.isEmptyOrNull(subtitle) ? View.GONE : View.VISIBLE);
            // INVISIBLE keeps the check's space on unchosen rows, so labels line up across rows.
            binding.ivSelect.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
        return binding.getRoot();
    }
}
