/*
 * Reads a text file into a list of lines and shows it through a vertical RecyclerView, with one
 * plain TextView per line. Each constructor runs init to install the layout manager and adapter.
 * setTxtFile fills the shared lines list, and the adapter reads that list for its row count and
 * for binding.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Text content of a file in the content file viewer, one row per line, so the viewer's fast scroll
 * bar can be attached to it.
 */
public class ZMFileReaderView extends RecyclerView {

    /**
     * The adapter's backing data, read by getItemCount and onBindViewHolder; only setTxtFile
     * changes it.
     */
    @NonNull
    private final List<String> lines = new ArrayList<>();

    public ZMFileReaderView(Context context) {
        super(context);
        init(context);
    }

    public ZMFileReaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZMFileReaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new LineAdapter());
    }

    /** Shows the text of the file at path; an unreadable file shows nothing. */
    public void setTxtFile(@Nullable String path) {
        // Lines are collected in a local list first, so lines changes only after the read ends; a
        // null path leaves the view empty.
        List<String> read = new ArrayList<>();
        if (path != null) {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
                String line;
                // readLine drops the line endings, so a file holding "a\nb\n" yields two rows, "a"
                // and "b".
                while ((line = reader.readLine()) != null) {
                    read.add(line);
                }
            } catch (IOException e) {
                // Discards the lines read before the error, so a half-read file shows no rows.
                read.clear();
            }
        }
        lines.clear();
        lines.addAll(read);
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            // The whole list was replaced, so every row is rebound.
            adapter.notifyDataSetChanged();
        }
    }

    private class LineAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(textView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }
}
