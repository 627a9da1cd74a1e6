/*
 * Shows a form in a RecyclerView: row 0 is a banner bound to the whole form, and every later row
 * is one entry of visibleComponents, built from form.pages. For a form with more than one page,
 * each page can be expanded or collapsed, and a collapsed page shows only its first component as a
 * section header. getItemViewType turns each component into a FormComponentType ordinal,
 * onCreateViewHolder inflates the matching component view, and onBindViewHolder fills it from the
 * component and from pendingResponses, registering the adapter as the view's delegate. Answers and
 * taps come back through the delegate interfaces. Answers are forwarded to the adapter's own
 * delegate, and then page states (view only, locked, complete, incomplete) are recomputed,
 * collapsing any page that has become locked.
 */
package com.qualalor.oncallformkit.views.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.api.ApiService
import com.qualalor.oncallformkit.components.CheckboxComponent
import com.qualalor.oncallformkit.components.DividerComponent
import com.qualalor.oncallformkit.components.DropdownComponent
import com.qualalor.oncallformkit.components.FileUploadComponent
import com.qualalor.oncallformkit.components.FileUploadComponentDelegate
import com.qualalor.oncallformkit.components.ImageComponent
import com.qualalor.oncallformkit.components.LongAnswerComponent
import com.qualalor.oncallformkit.components.MarkdownComponent
import com.qualalor.oncallformkit.components.MarkdownComponent.MarkdownData
import com.qualalor.oncallformkit.components.MetaDataBannerComponent
import com.qualalor.oncallformkit.components.PageHeaderComponent
import com.qualalor.oncallformkit.components.PageHeaderComponent.PageHeaderConfiguration
import com.qualalor.oncallformkit.components.PageHeaderComponent.State
import com.qualalor.oncallformkit.components.PageHeaderComponentDelegate
import com.qualalor.oncallformkit.components.QuestionHeader.QuestionData
import com.qualalor.oncallformkit.components.ScaleComponent
import com.qualalor.oncallformkit.components.ShortAnswerComponent
import com.qualalor.oncallformkit.components.SignatureComponent
import com.qualalor.oncallformkit.components.SignatureDelegate
import com.qualalor.oncallformkit.components.SingleChoiceComponent
import com.qualalor.oncallformkit.components.VideoComponent
import com.qualalor.oncallformkit.components.VideoComponentDelegate
import com.qualalor.oncallformkit.helpers.FilePickerHelper
import com.qualalor.oncallformkit.models.Answer
import com.qualalor.oncallformkit.models.AnswerDelegate
import com.qualalor.oncallformkit.models.ComposeAnswerDelegate
import com.qualalor.oncallformkit.models.FileAnswer
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.FormComponent
import com.qualalor.oncallformkit.models.FormComponentType
import com.qualalor.oncallformkit.models.MediaType
import com.qualalor.oncallformkit.models.SignatureAnswer
import com.qualalor.oncallformkit.models.canSignOrCompleteForm
import com.qualalor.oncallformkit.views.viewmodels.FormViewerViewModel

/**
 * Implements every component delegate itself, so each bound view reports straight back here. The
 * secondary constructor is the one that sets the lateinit fields, and onCreateViewHolder,
 * onBindViewHolder and the page helpers all read them.
 */
internal class FormViewerAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AnswerDelegate,
    ComposeAnswerDelegate,
    PageHeaderComponentDelegate,
    FileUploadComponentDelegate,
    VideoComponentDelegate,
    SignatureDelegate {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private lateinit var context: Context
    private lateinit var form: Form
    /**
     * Rows after the banner, in display order, so adapter row n maps to index n - 1. Only
     * updateVisibleComponents changes it, and for a single-page form it replaces the list rather
     * than refilling it.
     */
    private var visibleComponents: MutableList<FormComponent> = mutableListOf()
    /**
     * Holds 1-based page numbers of expanded pages, and is read only when the form has more than
     * one page.
     */
    private val expandedSections = mutableSetOf<Int>()
    /**
     * Handed unchanged to every file upload row through FileUploadData.
     */
    private lateinit var parentObserver: FilePickerHelper
    /**
     * Receives answers, signature errors, downloaded files and full-screen taps forwarded from the
     * rows; while it is null they are dropped.
     */
    var delegate: FormViewerAdapterDelegate? = null
    /**
     * Responses aligned with the flattened pages minus a leading page break, as read by
     * getCurrentResponse. Setting it does not notify the adapter, so rows show new values only
     * once they are rebound.
     */
    var pendingResponses: List<FormViewerViewModel.FormResponse> = listOf()
    /**
     * Held only while attached, so the posted refreshes in didSelectAnswer do nothing once the
     * adapter is detached.
     */
    private var recyclerView: RecyclerView? = null

    constructor(
        context: Context,
        form: Form,
        parentObserver: FilePickerHelper,
    ) : this() {
        this.context = context
        this.form = form
        this.parentObserver = parentObserver
        // Initialize expandedSections with only section 1 if there are multiple sections
        if (form.pages.size > 1) {
            // Single-page forms never read expandedSections, because updateVisibleComponents shows
            // all of their components.
            expandedSections.add(1)
        }
        // Must run after form is set, because it reads form.pages and then notifies the adapter.
        updateVisibleComponents()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Each holder only exposes its view with its concrete type, so onBindViewHolder can choose the
     * binding by matching the holder class.
     */
    private class FormTopViewHolder(view: MetaDataBannerComponent) : RecyclerView.ViewHolder(view) {
        val view: MetaDataBannerComponent = view
    }

    private class SingleChoiceQuestionViewHolder(view: SingleChoiceComponent) : RecyclerView.ViewHolder(view) {
        val view: SingleChoiceComponent = view
    }

    private class ShortAnswerQuestionViewHolder(view: ShortAnswerComponent) : RecyclerView.ViewHolder(view) {
        val view: ShortAnswerComponent = view
    }

    private class LongAnswerQuestionViewHolder(view: LongAnswerComponent) : RecyclerView.ViewHolder(view) {
        val view: LongAnswerComponent = view
    }

    private class CheckboxQuestionViewHolder(view: CheckboxComponent) : RecyclerView.ViewHolder(view) {
        val view: CheckboxComponent = view
    }

    private class DropdownQuestionViewHolder(view: DropdownComponent) : RecyclerView.ViewHolder(view) {
        val view: DropdownComponent = view
    }

    private class PageHeaderViewHolder(view: PageHeaderComponent) : RecyclerView.ViewHolder(view) {
        val view: PageHeaderComponent = view
    }

    private class ScaleQuestionViewHolder(view: ScaleComponent) : RecyclerView.ViewHolder(view) {
        val view: ScaleComponent = view
    }

    private class FileUploadViewHolder(view: FileUploadComponent) : RecyclerView.ViewHolder(view) {
        val view: FileUploadComponent = view
    }

    private class MarkdownViewHolder(view: MarkdownComponent) : RecyclerView.ViewHolder(view) {
        val view: MarkdownComponent = view
    }

    private class DividerViewHolder(view: DividerComponent) : RecyclerView.ViewHolder(view) {
        val view: DividerComponent = view
    }

    private class ImageViewHolder(view: ImageComponent) : RecyclerView.ViewHolder(view) {
        val view: ImageComponent = view
    }

    private class VideoViewHolder(view: VideoComponent) : RecyclerView.ViewHolder(view) {
        val view: VideoComponent = view
    }

    private class SignatureViewHolder(view: SignatureComponent) : RecyclerView.ViewHolder(view) {
        val view: SignatureComponent = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // viewType is the ordinal chosen by getItemViewType, so each branch here must stay in step
        // with that method.
        return when (viewType) {
            FormComponentType.header.ordinal -> {
                val view = inflater.inflate(R.layout.form_top_view, parent, false) as MetaDataBannerComponent
                FormTopViewHolder(view)
            }
            FormComponentType.singleChoice.ordinal -> {
                val view = inflater.inflate(R.layout.single_choice_component, parent, false) as SingleChoiceComponent
                SingleChoiceQuestionViewHolder(view)
            }
            FormComponentType.shortAnswer.ordinal -> {
                val view = inflater.inflate(R.layout.short_answer_component, parent, false) as ShortAnswerComponent
                ShortAnswerQuestionViewHolder(view)
            }
            FormComponentType.longAnswer.ordinal -> {
                val view = inflater.inflate(R.layout.long_answer_component, parent, false) as LongAnswerComponent
                LongAnswerQuestionViewHolder(view)
            }
            FormComponentType.pageBreak.ordinal -> {
                val view = inflater.inflate(R.layout.page_header_component, parent, false) as PageHeaderComponent
                PageHeaderViewHolder(view)
            }
            // Checkbox and multiple-choice questions both use the checkbox layout and holder.
            FormComponentType.checkbox.ordinal,
            FormComponentType.multipleChoice.ordinal -> {
                val view = inflater.inflate(R.layout.checkbox_component, parent, false) as CheckboxComponent
                CheckboxQuestionViewHolder(view)
            }
            FormComponentType.scale.ordinal -> {
                val view = inflater.inflate(R.layout.scale_component, parent, false) as ScaleComponent
                ScaleQuestionViewHolder(view)
            }
            FormComponentType.dropdown.ordinal -> {
                val view = inflater.inflate(R.layout.dropdown_component, parent, false) as DropdownComponent
                DropdownQuestionViewHolder(view)
            }
            FormComponentType.markdownText.ordinal -> {
                val view = inflater.inflate(R.layout.markdown_component, parent, false) as MarkdownComponent
                MarkdownViewHolder(view)
            }
            FormComponentType.file.ordinal -> {
                val view = inflater.inflate(R.layout.file_upload_component, parent, false) as FileUploadComponent
                FileUploadViewHolder(view)
            }
            FormComponentType.mediaImage.ordinal -> {
                val view = inflater.inflate(R.layout.image_component, parent, false) as ImageComponent
                ImageViewHolder(view)
            }
            FormComponentType.mediaVideo.ordinal -> {
                val view = inflater.inflate(R.layout.video_component, parent, false) as VideoComponent
                VideoViewHolder(view)
            }
            FormComponentType.horizontalBar.ordinal -> {
                val view = inflater.inflate(R.layout.divider_component, parent, false) as DividerComponent
                DividerViewHolder(view)
            }
            FormComponentType.signature.ordinal -> {
                val view = inflater.inflate(R.layout.signature_component, parent, false) as SignatureComponent
                SignatureViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.form_top_view, parent, false) as MetaDataBannerComponent
                FormTopViewHolder(view)
            }
        }
    }

    /**
     * position is the adapter position including the banner row; getFormComponent subtracts one to
     * reach visibleComponents.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SingleChoiceQuestionViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    view.delegate = this
                    // Single choice, checkbox and scale rows receive their position, so they can
                    // call the three-argument didSelectAnswer, which also rebinds that row.
                    view.configure(
                        SingleChoiceComponent.SingleChoiceData(
                            questionData = QuestionData(
                                questionNumber = questionNumber(q),
                                question = q.question,
                                isRequired = q.isRequired,
                            ),
                            options = q.options,
                            response = getCurrentResponse(q)?.response?.value,
                            lockedResponse = areResponsesLocked(),
                            recyclerViewPosition = position,
                        ),
                    )
                }
            }
            is CheckboxQuestionViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    view.delegate = this
                    view.configure(
                        CheckboxComponent.CheckboxData(
                            questionData = QuestionData(
                                questionNumber = questionNumber(q),
                                question = q.question,
                                isRequired = q.isRequired,
                            ),
                            options = q.options,
                            response = getCurrentResponse(q)?.response?.value,
                            lockedResponse = areResponsesLocked(),
                            recyclerViewPosition = position,
                        ),
                    )
                }
            }
            is ScaleQuestionViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    view.delegate = this
                    view.configure(
                        ScaleComponent.ScaleData(
                            questionData = QuestionData(
                                questionNumber = questionNumber(q),
                                question = q.question,
                                isRequired = q.isRequired,
                            ),
                            options = q.options,
                            response = getCurrentResponse(q)?.response?.value,
                            lockedResponse = areResponsesLocked(),
                            recyclerViewPosition = position,
                        ),
                    )
                }
            }
            is ShortAnswerQuestionViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    view.delegate = this
                    // Unlike the choice rows, short answer, long answer and dropdown rows carry no
                    // recyclerViewPosition.
                    view.configure(
                        ShortAnswerComponent.ShortAnswerData(
                            questionData = QuestionData(
                                questionNumber = questionNumber(q),
                                question = q.question,
                                isRequired = q.isRequired,
                            ),
                            response = getCurrentResponse(q)?.response?.value,
                            lockedResponse = areResponsesLocked(),
                        ),
                    )
                }
            }
            is LongAnswerQuestionViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    view.delegate = this
                    view.configure(
                        LongAnswerComponent.LongAnswerData(
                            questionData = QuestionData(
                                questionNumber = questionNumber(q),
                                question = q.question,
                                isRequired = q.isRequired,
                            ),
                            response = getCurrentResponse(q)?.response?.value,
                            lockedResponse = areResponsesLocked(),
                        ),
                    )
                }
            }
            is DropdownQuestionViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    view.delegate = this
                    view.configure(
                        DropdownComponent.DropdownData(
                            questionData = QuestionData(
                                questionNumber = questionNumber(q),
                                question = q.question,
                                isRequired = q.isRequired,
                            ),
                            options = q.options,
                            response = getCurrentResponse(q)?.response?.value,
                            lockedResponse = areResponsesLocked(),
                        ),
                    )
                }
            }
            is MarkdownViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    // Markdown rows take the component's question text as raw markdown and get no
                    // delegate.
                    view.configure(
                        MarkdownData(
                            rawString = q.question,
                        ),
                    )
                }
            }
            is ImageViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    // Image and video rows read the URL through the nullable mediaType and show
                    // the question text as the subtitle.
                    view.configure(
                        ImageComponent.ImageData(
                            url = q.mediaType?.url,
                            subtitle = q.question,
                        ),
                    )
                }
            }
            is VideoViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    view.configure(
                        VideoComponent.VideoData(
                            url = q.mediaType?.url,
                            subtitle = q.question,
                        ),
                    )
                    // Video rows report full-screen and minimize taps, which the adapter only
                    // forwards to its delegate.
                    view.delegate = this
                }
            }
            is PageHeaderViewHolder -> {
                holder.view.let { view ->
                    val num = pageNumber(getFormComponent(position))
                    view.delegate = this
                    // num is the header's 1-based rank among the page-break rows in
                    // visibleComponents; both the state and the expanded flag are looked up by
                    // that number.
                    view.configure(
                        PageHeaderConfiguration(
                            pageNumber = num,
                            state = state(num),
                            expanded = expandedSections.contains(num),
                        ),
                    )
                }
            }
            is FormTopViewHolder -> {
                // The banner is bound to the whole form rather than to a component.
                holder.view.configure(form)
            }
            is FileUploadViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    // A pending FileAnswer takes priority. Otherwise an existing attachment on the
                    // component is shown as a FileAnswer built from its id and display name, and
                    // otherwise the row gets null.
                    val answer = (getCurrentResponse(q)?.response as? FileAnswer)
                        ?: q.attachment?.let { FileAnswer(it.id.toString(), it.displayName) }
                    view.delegate = this
                    view.configure(
                        FileUploadComponent.FileUploadData(
                            questionData = QuestionData(
                                questionNumber = questionNumber(q),
                                question = q.question,
                                isRequired = q.isRequired,
                            ),
                            parentObserver = parentObserver,
                            response = answer,
                            lockedResponse = areResponsesLocked(),
                        ),
                    )
                }
            }
            is SignatureViewHolder -> {
                holder.view.let { view ->
                    val q = getFormComponent(position)
                    val signatureRequirement = q.signatureRequirement
                    view.delegate = this
                    val questionNumber = questionNumber(q)
                    // Because let is inline, this return leaves onBindViewHolder itself when the
                    // component has no signature requirement, and the view gets only its delegate.
                    if (signatureRequirement == null) return
                    val answer = getCurrentResponse(q)?.response as? SignatureAnswer
                    view.configure(
                        SignatureComponent.SignatureData(
                            questionNumber = questionNumber,
                            signatureRequirement = signatureRequirement,
                            signatureAnswer = answer,
                            canSign = ApiService.loggedInUser.canSignOrCompleteForm(form),
                            recyclerViewPosition = position,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Numbers questions by their 1-based place among the question-type components of all pages,
     * collapsed or not, so numbers stay fixed when sections toggle. The lookup uses indexOf, so a
     * component not in the list gives 0. Example: the third question in page order has index 2 and
     * is returned as 3.
     */
    private fun questionNumber(component: FormComponent): Int {
        val flattenedQuestions = form.pages.flatten().filter { it.formType.isQuestionType }
        return flattenedQuestions.indexOf(component) + 1
    }

    /**
     * Each page break's index in the visible rows, plus one for the banner row, so collapsed
     * sections are taken into account.
     */
    private fun sectionHeaderIndexes(): List<Int> {
        val indexes = mutableListOf<Int>()
        // Example: visible rows [page break 1, question, page break 2] give [1, 3], the adapter
        // positions of the two headers.
        visibleComponents.forEachIndexed { index, component ->
            if (component.formType == FormComponentType.pageBreak) indexes.add(index + 1) // +1 for header
        }
        return indexes
    }

    override fun getItemViewType(position: Int): Int {
        // Row 0 is always the banner, whatever the form holds.
        if (position == 0) return FormComponentType.header.ordinal
        val component = visibleComponents[position - 1] // -1 for header
        // Media components are split by the type of mediaType so images and videos get their own
        // layouts; any other media maps to unknown.
        return if (component.formType == FormComponentType.media) {
            when (component.mediaType) {
                is MediaType.IMAGE -> FormComponentType.mediaImage.ordinal
                is MediaType.VIDEO -> FormComponentType.mediaVideo.ordinal
                else -> FormComponentType.unknown.ordinal
            }
        } else {
            component.formType.ordinal
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the banner, so an empty visibleComponents still shows one row.
        return visibleComponents.size + 1 // +1 for header
    }

    override fun didSelectAnswer(
        recyclerViewPosition: Int,
        questionNumber: Int,
        answer: Answer?,
    ) {
        // Rebinds the row that answered, then runs the shared handling below.
        notifyItemChanged(recyclerViewPosition)
        didSelectAnswer(questionNumber, answer)
    }

    override fun didSelectAnswer(
        questionNumber: Int,
        answer: Answer?,
    ) {
        // The outer delegate is told first, before any page state is recomputed here.
        delegate?.didSelectAnswer(questionNumber, answer)
        // An answer can make a later page incomplete again, which locks the pages after it. Locked
        // pages are taken out of expandedSections, and the rows are rebuilt if any was expanded.
        var collapsedLockedPage = false
        // Pages are checked with 1-based numbers because state and expandedSections both use them.
        // remove returns true only if the page was expanded, so a locked page that is already
        // collapsed does not cause a rebuild.
        for ((index, _) in form.pages.withIndex()) {
            val pageNumber = index + 1
            if (state(pageNumber) == State.locked) {
                if (expandedSections.remove(pageNumber)) collapsedLockedPage = true
            }
        }
        if (collapsedLockedPage) {
            // The full rebuild also refreshes the headers. It is posted for the same reason as below.
            recyclerView?.post { updateVisibleComponents() }
            return
        }
        // Otherwise only the header rows are rebound, so their state reflects the new
        // completeness. The indexes are taken now from visibleComponents, and each notify is
        // posted so it runs after this callback returns rather than inside it.
        for (index in sectionHeaderIndexes()) {
            recyclerView?.post {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Signature and file rows report through these callbacks, and the adapter only forwards them.
     */
    override fun showFailedToSubmitSignatureError() {
        delegate?.showFailedToSubmitSignatureError()
    }

    override fun didDownloadFile(uri: Uri) {
        delegate?.didDownloadFile(uri)
    }

    override fun didTapSectionHeader(pageNumber: Int) {
        // pageNumber is the 1-based page set on the header when it was bound. Toggling rebuilds
        // every row, and a page stays expanded until it is tapped again or collapsed as locked by
        // didSelectAnswer.
        if (expandedSections.contains(pageNumber)) {
            expandedSections.remove(pageNumber)
        } else {
            expandedSections.add(pageNumber)
        }
        updateVisibleComponents()
    }

    override fun didTapFullScreenButton(view: View) {
        delegate?.didTapFullScreenButton(view)
    }

    override fun didTapMinimizeScreenButton(view: View) {
        delegate?.didTapMinimizeScreenButton(view)
    }

    private fun pageNumber(component: FormComponent): Int {
        // Counts only page-break rows in visibleComponents, which always holds each page's first
        // component, so the result is the 1-based page number as long as each page starts with its
        // page break. A component that is not found gives 0.
        return visibleComponents.filter { it.formType == FormComponentType.pageBreak }.indexOf(component) + 1
    }

    private fun getFormComponent(position: Int): FormComponent {
        return visibleComponents[position - 1]
    }

    private fun getCurrentResponse(component: FormComponent): FormViewerViewModel.FormResponse? {
        // pendingResponses is laid out over all pages flattened, with only a leading page break
        // dropped, so later page breaks still take a slot. Example: pages [[break, q1], [break,
        // q2]] flatten to [q1, break, q2], and q2 reads pendingResponses[2]. A component that is
        // not found gives index -1, and that, or an index past the list, gives null.
        val flattenedComponents =
            form.pages.flatten().toMutableList().apply {
                if (firstOrNull()?.formType == FormComponentType.pageBreak) {
                    removeAt(0)
                }
            }
        val index = flattenedComponents.indexOf(component)
        return pendingResponses.getOrNull(index)
    }

    /**
     * Responses are read-only when the logged-in user's email does not match the form's
     * participant email, or when the form already has a response.
     */
    private fun areResponsesLocked(): Boolean = (ApiService.loggedInUser?.email != form.participantEmail) || (form.response != null)

    private fun updateVisibleComponents() {
        // Clearing in place matters only on the multi-page path; the single-page path replaces the
        // list.
        visibleComponents.clear()
        if (form.pages.size > 1) {
            // Add components based on expanded state
            for ((index, section) in form.pages.withIndex()) {
                val pageNumber = index + 1
                // A collapsed page contributes only its first component, which is expected to be
                // the page break that becomes its header row.
                if (expandedSections.contains(pageNumber)) {
                    visibleComponents.addAll(section)
                } else {
                    // Add only the page break
                    visibleComponents.add(section.first())
                }
            }
        } else {
            visibleComponents = form.pages.flatten().toMutableList()
        }
        // The row count and every position can change, so all rows are rebound.
        notifyDataSetChanged()
    }

    private fun isPageComplete(page: Int): Boolean {
        // page is a 0-based index into form.pages. Each question with a pending response counts as
        // done when it is not required or has an answer. Questions with no pending response are
        // skipped, so a page with none counts as complete. Example: one required unanswered
        // question and one optional question give [false, true], so the result is false.
        return form.pages[page].filter { it.formType.isQuestionType }
            .map { component ->
                getCurrentResponse(component)?.let { response ->
                    when {
                        response.isRequired.not() -> true
                        response.response != null -> true
                        else -> false
                    }
                }
            }
            .filterNotNull()
            .all { it }
    }

    private fun isPageUnlocked(page: Int): Boolean {
        // page is 0-based. A page is unlocked when every earlier page is complete, so index 0 is
        // always unlocked.
        for (index in 0..<page) {
            if (isPageComplete(index).not()) {
                return false
            }
        }
        return true
    }

    private fun state(page: Int): State {
        // page is 1-based, as in expandedSections and the page headers. The checks run in order,
        // so a non-participant always gets viewOnly, and locked takes priority over completeness.
        val index = page - 1
        return if (ApiService.loggedInUser?.email != form.participantEmail) {
            State.viewOnly
        } else if (isPageUnlocked(index).not()) {
            State.locked
        } else if (isPageComplete(index)) {
            State.complete
        } else {
            State.incomplete
        }
    }
}
