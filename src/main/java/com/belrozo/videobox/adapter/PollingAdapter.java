/*
 * The adapter works in one of two modes, chosen by the constructor. With questions left null, the
 * base adapter supplies the count, holders and binding through convert. With a non-null questions
 * list, every override switches to question pages. Each page holds a nested AnswersAdapter that
 * turns one question into an image row and answer rows. Taps and typing write to the Answer2
 * objects and to the EditableItem's text. onAnswersChanged then recounts the answers and reports
 * them to the Listener. Images downloaded later are cached in imagePaths by question id, so pages
 * bound afterwards pick them up.
 */
package com.belrozo.videobox.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.Answer2;
import com.belrozo.videobox.PollingDataProvider;
import com.belrozo.videobox.PollingInfo;
import com.belrozo.videobox.PollingItemListener;
import com.belrozo.videobox.PollingManager;
import com.belrozo.videobox.Question;
import com.belrozo.videobox.entity.EditableItem;
import com.belrozo.videobox.entity.SubtitleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMViewHolder;
import us.zoom.videomeetings.R;

/**
 * The rows of the polling list (ZmBasePollingListFragment): one zm_polling_list_item per poll, its title and
 * subtitle in the two text views and its selection on the radio button. Taps on the row and on the radio
 * button go to the PollingItemListener with the row's item; the listener tells them apart by the view's id.
 * With accessibility on, the list (which holds needA11y) asks for stable ids: an item's id is its identity
 * (items have no equals).
 * Made with a context and questions, it shows the pages of the active polling's questions instead
 * (ZmBasePollingFragment): one zm_polling_list_item_question per EditableItem (the question's text,
 * its id as subtitle, my answer as text), its answers below to pick, or a field to type the answer.
 * The host and panelists see the right answers marked and cannot vote.
 */
public class PollingAdapter extends ZMBaseRecyclerViewAdapter<SubtitleItem, ZMViewHolder> {

    /** What the questions page shows of my answers: whether they can be submitted, and how many are answered. */
    public interface Listener {
        /**
         * Gets true only when every required question has non-empty text.
         */
        void onSubmitEnabledChanged(boolean valid);

        /**
         * progress counts the questions with non-empty text, whether required or not.
         */
        void onProgressChanged(int progress);
    }

    /**
     * Receives the row and radio taps of the polling list mode.
     */
    @Nullable
    private PollingItemListener listener;

    // The questions pages; null in the polling list.
    @Nullable
    private List<EditableItem> questions;
    /**
     * When true, answers cannot be picked or typed, and the right answers are marked.
     */
    private boolean hostOrPanelist;
    /**
     * When true, the answer lists run without an item animator.
     */
    private boolean optimizeForDesktop;
    @Nullable
    private Listener questionListener;
    // Images of questions downloaded while their page was not laid out, by question id.
    private final Map<String, String> imagePaths = new HashMap<>();
    /**
     * -1 means no unanswered required question; checkAnswers recomputes it on each call.
     */
    private int firstUnansweredIndex = -1;
    private boolean unanswered;

    /**
     * List mode: questions stays null, which sends counting and binding to the base adapter.
     */
    public PollingAdapter(@Nullable List<SubtitleItem> data, boolean needA11y) {
        super(R.layout.zm_polling_list_item, data);
    }

    /** editing: the meeting lets pollings be edited; the pages show the same either way. */
    public PollingAdapter(@NonNull Context context, @Nullable List<EditableItem> questions, boolean hostOrPanelist,
                          boolean editing, boolean optimizeForDesktop) {
        // Question mode: the base adapter gets no data. The list is copied, so later changes to
        // the caller's list do not reach the pages until setItems, although the items themselves
        // are shared.
        super(R.layout.zm_polling_list_item_question, null);
        this.questions = questions == null ? new ArrayList<>() : new ArrayList<>(questions);
        this.hostOrPanelist = hostOrPanelist;
        this.optimizeForDesktop = optimizeForDesktop;
    }

    /**
     * This overload and setListener(PollingItemListener) differ only in parameter type, so a bare
     * null argument needs a cast to pick one.
     */
    public void setListener(@Nullable Listener listener) {
        this.questionListener = listener;
    }

    public void setItems(@Nullable List<EditableItem> items) {
        questions = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
        // Reports the new list's progress and submit state at once, so the page matches answers
        // that are already filled in.
        onAnswersChanged();
    }

    /** Reads the pages again (e.g. after a question's image arrived). */
    public void refreshItems() {
        // No data changes; rebinding makes each page read imagePaths and the question again.
        notifyDataSetChanged();
    }

    /** The page of the question with that id, or -1. */
    public int getItemPosition(@Nullable String questionId) {
        // Also covers list mode, where questions is null.
        if (questions == null || questionId == null) {
            return -1;
        }
        for (int i = 0; i < questions.size(); i++) {
            // A question's id is held in its subtitle; the first match wins.
            if (questionId.equals(questions.get(i).getSubtitle())) {
                return i;
            }
        }
        return -1;
    }

    /** Finds the required questions still without an answer (see getFirstUnansweredIndex and hasUnanswered). */
    public void checkAnswers() {
        // Both results are reset first, so an earlier run's answer cannot survive a list with
        // nothing missing.
        firstUnansweredIndex = -1;
        unanswered = false;
        if (questions == null) {
            return;
        }
        for (int i = 0; i < questions.size(); i++) {
            EditableItem item = questions.get(i);
            // Optional questions are ignored. Example: if required questions at 1 and 3 are empty,
            // firstUnansweredIndex is 1 and unanswered is true.
            if (item.isRequired() && StringUtils.isEmptyOrNull(item.getText())) {
                unanswered = true;
                if (firstUnansweredIndex == -1) {
                    firstUnansweredIndex = i;
                }
            }
        }
    }

    public int getFirstUnansweredIndex() {
        return firstUnansweredIndex;
    }

    public boolean hasUnanswered() {
        return unanswered;
    }

    private void onAnswersChanged() {
        // Without a listener, checkAnswers is not run here either, so the getters keep their
        // earlier values.
        if (questions == null || questionListener == null) {
            return;
        }
        int answered = 0;
        for (EditableItem item : questions) {
            if (!StringUtils.isEmptyOrNull(item.getText())) {
                answered++;
            }
        }
        // Example: with three questions, two answered and one required but empty, the listener
        // gets false for submit and 2 for progress.
        checkAnswers();
        questionListener.onSubmitEnabledChanged(!unanswered);
        questionListener.onProgressChanged(answered);
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : super.getItemCount();
    }

    @NonNull
    @Override
    protected ZMViewHolder createViewHolder(@NonNull View view) {
        // Question pages need the holder that owns an answers list.
        return questions != null ? new ImageViewHolder(view) : super.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZMViewHolder holder, int position) {
        // The holder type check keeps list-mode holders on the base binding.
        if (questions != null && holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind(questions.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void setListener(@Nullable PollingItemListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the object instance, so the same item keeps its id across updates, as
        // stable ids need.
        SubtitleItem item = getItem(position);
        return item == null ? super.getItemId(position) : System.identityHashCode(item);
    }

    @Override
    protected void convert(ZMViewHolder holder, SubtitleItem item) {
        holder.setText(R.id.polling_item_title, item.getTitle());
        holder.setText(R.id.polling_item_type, item.getSubtitle());
        // The radio button may be missing from the layout, so it is looked up with a null check.
        CompoundButton checked = holder.getViewOrNull(R.id.polling_item_checked);
        if (checked != null) {
            checked.setChecked(item.isSelected());
            // The radio and the row share one handler; the view passed in lets the listener tell
            // the two apart.
            checked.setOnClickListener(v -> onRowViewClick(v, item));
        }
        holder.itemView.setOnClickListener(v -> onRowViewClick(v, item));
    }

    private void onRowViewClick(@NonNull View view, @NonNull SubtitleItem item) {
        if (listener != null) {
            listener.onItemClick(view, item);
        }
    }

    /** A question's page: its text, and its image (once downloaded) above its answers. */
    public class ImageViewHolder extends ZMViewHolder {
        /**
         * Each page keeps one answers adapter for its whole life and rebinds it with every
         * question it shows.
         */
        @NonNull
        private final AnswersAdapter answers = new AnswersAdapter();
        @Nullable
        private EditableItem item;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout manager and adapter are set once here, because the holder is reused for
            // other questions.
            RecyclerView answerList = getViewOrNull(R.id.answerRv);
            if (answerList != null) {
                answerList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                if (optimizeForDesktop) {
                    answerList.setItemAnimator(null);
                }
                answerList.setAdapter(answers);
            }
        }

        void bind(@NonNull EditableItem item) {
            // Kept so that bindImage can tell whether a downloaded image belongs to this page.
            this.item = item;
            setText(R.id.questionText, item.getTitle());
            // A reused holder may have shown the result views before, so they are hidden on every
            // bind.
            setVisible(R.id.correctAnswersResult, false);
            setVisible(R.id.imgCorrectResult, false);
            PollingInfo polling = PollingManager.getInstance().getActivePolling();
            Question question = polling == null ? null : polling.getQuestionById(item.getSubtitle());
            // A cached download takes priority over the question's own image path.
            String imagePath = imagePaths.get(item.getSubtitle());
            if (imagePath == null && question != null) {
                imagePath = question.getImagePath();
            }
            // No image name is known here; only bindImage supplies one.
            answers.bind(item, question, imagePath, null);
        }

        /** Shows the downloaded image of the question with that id, when this page is that question's. */
        public void bindImage(@Nullable String name, @Nullable String fileDataPath, @Nullable String questionId) {
            if (questionId == null || fileDataPath == null) {
                return;
            }
            // The path is cached even when this page shows another question, so a later bind of
            // that question finds it.
            imagePaths.put(questionId, fileDataPath);
            if (item != null && questionId.equals(item.getSubtitle())) {
                // Keeps the question already bound and swaps in only the image.
                answers.bind(item, answers.question, fileDataPath, name);
            }
        }
    }

    /** The rows under a question: its image if any, then each answer to pick, or a field for a typed answer. */
    private class AnswersAdapter extends RecyclerView.Adapter<ZMViewHolder> {
        /**
         * TYPE_IMAGE also covers every row while no question is bound.
         */
        private static final int TYPE_IMAGE = 0;
        private static final int TYPE_SINGLE = 1;
        private static final int TYPE_MULTIPLE = 2;
        private static final int TYPE_SHORT = 3;
        private static final int TYPE_LONG = 4;

        @Nullable
        private EditableItem item;
        @Nullable
        private Question question;
        @Nullable
        private String imagePath;
        @Nullable
        private String imageName;

        void bind(@NonNull EditableItem item, @Nullable Question question, @Nullable String imagePath,
                  @Nullable String imageName) {
            this.item = item;
            this.question = question;
            // An empty path counts as no image, which removes the image row.
            this.imagePath = StringUtils.isEmptyOrNull(imagePath) ? null : imagePath;
            this.imageName = imageName;
            notifyDataSetChanged();
        }

        private int imageRows() {
            return imagePath == null ? 0 : 1;
        }

        private int answerRows() {
            if (question == null) {
                return 0;
            }
            // A text question gets one field row; any other question gets one row per answer.
            return question.isTextQuestion() ? 1 : question.getAnswerCount();
        }

        @Override
        public int getItemCount() {
            // Example: an image with four choices gives 5 rows, and positions 1 to 4 map to
            // answers 0 to 3.
            return imageRows() + answerRows();
        }

        @Override
        public int getItemViewType(int position) {
            // With no question there are no answer rows, so any position is the image.
            if (position < imageRows() || question == null) {
                return TYPE_IMAGE;
            }
            switch (question.getQuestionType()) {
                case Question.TYPE_MULTIPLE_CHOICE:
                    return TYPE_MULTIPLE;
                case Question.TYPE_SHORT_ANSWER:
                    return TYPE_SHORT;
                case Question.TYPE_LONG_ANSWER:
                    return TYPE_LONG;
                // Types not listed here are shown as single choice.
                default:
                    return TYPE_SINGLE;
            }
        }

        @NonNull
        @Override
        public ZMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout;
            switch (viewType) {
                case TYPE_IMAGE:
                    layout = R.layout.zm_polling_list_item_image;
                    break;
                case TYPE_MULTIPLE:
                    layout = R.layout.zm_polling_list_item_multiple_choice;
                    break;
                case TYPE_SHORT:
                    layout = R.layout.zm_polling_list_item_short_answer;
                    break;
                case TYPE_LONG:
                    layout = R.layout.zm_polling_list_item_long_answer;
                    break;
                default:
                    layout = R.layout.zm_polling_list_item_single_choice;
                    break;
            }
            return new ZMViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ZMViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_IMAGE) {
                ImageView image = holder.getViewOrNull(R.id.image);
                if (image != null) {
                    // The image is decoded from the file path on each bind.
                    image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                    image.setContentDescription(imageName);
                }
                return;
            }
            if (question == null || item == null) {
                return;
            }
            if (viewType == TYPE_SHORT || viewType == TYPE_LONG) {
                bindTypedAnswer(holder, viewType == TYPE_SHORT ? R.id.shortAnswer : R.id.longAnswer);
                return;
            }
            // The position is shifted past the image row, if there is one.
            Answer2 answer = question.getAnswerAt(position - imageRows());
            if (answer == null) {
                return;
            }
            holder.setText(R.id.txtContent, answer.getAnswerText());
            ImageView check = holder.getViewOrNull(R.id.imgCheck);
            if (check != null) {
                check.setImageResource(R.drawable.ic_zm_menu_icon_check);
                // INVISIBLE keeps the check's space, so answer texts stay aligned whether checked
                // or not.
                check.setVisibility(answer.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }
            ImageView correct = holder.getViewOrNull(R.id.imgCorrect);
            if (correct != null) {
                correct.setImageResource(R.drawable.ic_zm_menu_icon_check);
                // The right-answer mark is removed from the layout for voters.
                correct.setVisibility(hostOrPanelist && isRightAnswer(answer) ? View.VISIBLE : View.GONE);
            }
            // Rows are disabled for the host and panelists, matching the guard in onAnswerClick.
            holder.itemView.setEnabled(!hostOrPanelist);
            holder.itemView.setOnClickListener(v -> onAnswerClick(answer, viewType == TYPE_SINGLE));
        }

        private void bindTypedAnswer(@NonNull ZMViewHolder holder, int editId) {
            EditText edit = holder.getViewOrNull(editId);
            if (edit == null || question == null) {
                return;
            }
            // A typed answer is stored in the question's first answer.
            Answer2 answer = question.getAnswerCount() > 0 ? question.getAnswerAt(0) : null;
            // The previous watcher, kept in the tag, is removed before setText. Otherwise the new
            // text would be written into the answer of the question this field last showed.
            Object oldWatcher = edit.getTag();
            if (oldWatcher instanceof TextWatcher) {
                edit.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            edit.setText(answer == null ? null : answer.getTextAnswer());
            edit.setHint(R.string.zm_msg_polling_enter_answer_tip_233656);
            // The field is editable only by voters, and only when there is an answer to write
            // into.
            edit.setEnabled(!hostOrPanelist && answer != null);
            if (answer == null) {
                return;
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The answer keeps the raw text; the item gets it trimmed, so spaces alone
                    // leave the question unanswered.
                    answer.setTextAnswer(s.toString());
                    if (item != null) {
                        item.setText(s.toString().trim());
                    }
                    onAnswersChanged();
                }
            };
            // The watcher is stored in the tag so that the next bind can remove it.
            edit.setTag(watcher);
            edit.addTextChangedListener(watcher);
        }

        private void onAnswerClick(@NonNull Answer2 answer, boolean single) {
            if (hostOrPanelist || question == null || item == null) {
                return;
            }
            // A tap toggles the answer.
            boolean checked = !answer.isChecked();
            // Single choice clears every answer before checking the new one. Unchecking in single
            // choice leaves nothing checked.
            if (single && checked) {
                int count = question.getAnswerCount();
                for (int i = 0; i < count; i++) {
                    Answer2 other = question.getAnswerAt(i);
                    if (other != null) {
                        other.setChecked(false);
                    }
                }
            }
            answer.setChecked(checked);
            // The item's text is rebuilt from the question's checked answers, which feeds the
            // progress count.
            item.setText(PollingDataProvider.getMyAnswer(question));
            // The whole list is redrawn because clearing a single-choice answer changed other
            // rows.
            notifyDataSetChanged();
            onAnswersChanged();
        }

        private boolean isRightAnswer(@NonNull Answer2 answer) {
            if (question == null) {
                return false;
            }
            int count = question.getRightAnswerCount();
            for (int i = 0; i < count; i++) {
                Answer2 right = question.getRightAnswerAt(i);
                // Answers are matched to the right answers by their text, not by object identity.
                if (right != null && StringUtils.isSameString(right.getAnswerText(), answer.getAnswerText())) {
                    return true;
                }
            }
            return false;
        }
    }
}
