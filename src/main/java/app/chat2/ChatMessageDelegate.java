/*
 * Renders one chat history entry into the player row layout and wires up its buttons.
 * createViewHolder inflates the layout and resolves each required child view into a PlayerBinding,
 * failing with the name of the first absent view. bindViewHolder then fills that binding from a
 * HistoryItem. The answer text goes through four ordered rewrites: heading lines, then
 * double-asterisk bold, then triple-backtick code fences, then collapsing blank lines after code.
 * Each rewrite works on the text the previous one produced. Each bind creates its own AudioPlayer,
 * which the TTS, playback, slider, stop, close, delete and audio-button listeners of that row all
 * share.
 */
package app.chat2;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import app.auth.AudioPlayer;
import app.chat.ChatActionHandler;
import app.chat.ChatFragmentAction;
import app.chat.ChatHistoryAction;
import app.chat.ClickHandler;
import app.chat.FrgMainCallback;
import app.chat.TtsQuestionHandler;
import kotlin.collections.CollectionsKt;
import layout.PlayerBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import media.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import app.lambdas.MultiLambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;
import kotlin.Pair;
import app.ui.ActionClickListener;
import androidx.viewbinding.ViewBindings;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;
import com.zalrodor.oakai.R;

/**
 * Delegate for HistoryItem rows. createViewHolder returns a PlayerBinding, and bindViewHolder
 * expects that same binding back together with a HistoryItem; any other types fail the casts in
 * bindViewHolder.
 */
public final class ChatMessageDelegate extends BaseDelegate {

    /**
     * Callbacks supplied through the constructor. Inside this class only onImageClick is read, to
     * build the image adapter. bindViewHolder passes the delegate itself to several listeners, so
     * those listeners hold the whole set.
     */
    public final Function3 ttsSpeaker;
    public final Function1 callback;
    public final Function1 imageAdapterFactory;
    public final Function1 onShareClick;
    public final Function1 onCopyClick;
    public final Function1 onLikeClick;
    public final Function1 onImageClick;
    public final Function0 clipboard;
    public final Function2 onDeleteClick;
    public final Function2 onRetryClick;

    /**
     * Each argument is stored unchanged. The parameter order differs from the field declaration
     * order: callback comes first and ttsSpeaker second.
     */
    public ChatMessageDelegate(final ChatActionHandler callback, final TtsQuestionHandler ttsSpeaker, final ChatActionHandler imageAdapterFactory, final ChatActionHandler onShareClick, final ChatActionHandler onCopyClick, final ChatActionHandler onLikeClick, final FrgMainCallback onImageClick, final ImageLoader clipboard, final ChatFragmentAction onDeleteClick, final core.ClickHandler onRetryClick) {
        this.callback = callback;
        this.ttsSpeaker = ttsSpeaker;
        this.imageAdapterFactory = imageAdapterFactory;
        this.onShareClick = onShareClick;
        this.onCopyClick = onCopyClick;
        this.onLikeClick = onLikeClick;
        this.onImageClick = onImageClick;
        this.clipboard = clipboard;
        this.onDeleteClick = onDeleteClick;
        this.onRetryClick = onRetryClick;
    }

    @Override
    public final Object createViewHolder(final LayoutInflater layoutInflater, final RecyclerView recyclerView) {
        // Only the parent is null-checked; layoutInflater is used directly and must be non-null.
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; attaching here as
        // well would add the row to the parent twice.
        View inflate = layoutInflater.inflate(R.layout.player, recyclerView, false);
        // missingId always holds the id currently being looked up, so when any lookup returns null
        // the nested chain falls through to the throw with that id.
        int missingId = R.id.player_answer_text;
        final MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.player_answer_text);
        if (materialTextView != null) {
            missingId = R.id.player_audio_button;
            final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_audio_button);
            if (materialButton != null) {
                missingId = R.id.player_control1_cl;
                // This view, the card, both dividers, the audio label and player_v2 are only
                // checked for presence and are not kept in the binding. Removing any of them from
                // the layout still makes inflation fail.
                if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.player_control1_cl) != null) {
                    missingId = R.id.player_control2_cl;
                    final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.player_control2_cl);
                    if (constraintLayout != null) {
                        missingId = R.id.player_close_button;
                        final MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_close_button);
                        if (materialButton2 != null) {
                            missingId = R.id.player_card;
                            if ((MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.player_card) != null) {
                                missingId = R.id.player_copy_button;
                                final MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_copy_button);
                                if (materialButton3 != null) {
                                    missingId = R.id.player_delete_button;
                                    final MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_delete_button);
                                    if (materialButton4 != null) {
                                        missingId = R.id.player_forward_button;
                                        final MaterialButton materialButton5 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_forward_button);
                                        if (materialButton5 != null) {
                                            missingId = R.id.player_images_recycler;
                                            final RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.player_images_recycler);
                                            if (recyclerView2 != null) {
                                                missingId = R.id.player_loading_progress;
                                                final CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.player_loading_progress);
                                                if (circularProgressIndicator != null) {
                                                    missingId = R.id.player_divider1;
                                                    if ((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.player_divider1) != null) {
                                                        missingId = R.id.player_divider2;
                                                        if ((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.player_divider2) != null) {
                                                            missingId = R.id.player_model_text;
                                                            final MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.player_model_text);
                                                            if (materialTextView2 != null) {
                                                                missingId = R.id.player_pause_button;
                                                                final MaterialButton materialButton6 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_pause_button);
                                                                if (materialButton6 != null) {
                                                                    missingId = R.id.player_play_button;
                                                                    final MaterialButton materialButton7 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_play_button);
                                                                    if (materialButton7 != null) {
                                                                        missingId = R.id.player_prompt_text;
                                                                        final MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.player_prompt_text);
                                                                        if (materialTextView3 != null) {
                                                                            missingId = R.id.player_retry_button;
                                                                            final MaterialButton materialButton8 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_retry_button);
                                                                            if (materialButton8 != null) {
                                                                                missingId = R.id.player_rewind_button;
                                                                                final MaterialButton materialButton9 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_rewind_button);
                                                                                if (materialButton9 != null) {
                                                                                    missingId = R.id.player_share_button;
                                                                                    final MaterialButton materialButton10 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_share_button);
                                                                                    if (materialButton10 != null) {
                                                                                        missingId = R.id.player_sender_text;
                                                                                        final MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.player_sender_text);
                                                                                        if (materialTextView4 != null) {
                                                                                            missingId = R.id.player_stop_button;
                                                                                            final MaterialButton materialButton11 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_stop_button);
                                                                                            if (materialButton11 != null) {
                                                                                                missingId = R.id.player_tts_button;
                                                                                                final MaterialButton materialButton12 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.player_tts_button);
                                                                                                if (materialButton12 != null) {
                                                                                                    missingId = R.id.player_slider;
                                                                                                    final Slider slider = (Slider) ViewBindings.findChildViewById(inflate, R.id.player_slider);
                                                                                                    if (slider != null) {
                                                                                                        missingId = R.id.player_time_text;
                                                                                                        final MaterialTextView materialTextView5 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.player_time_text);
                                                                                                        if (materialTextView5 != null) {
                                                                                                            missingId = R.id.player_audio_label;
                                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.player_audio_label) != null) {
                                                                                                                missingId = R.id.player_v1;
                                                                                                                final ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.player_v1);
                                                                                                                if (constraintLayout2 != null) {
                                                                                                                    missingId = R.id.player_v2;
                                                                                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.player_v2) != null) {
                                                                                                                        // Reached only when every lookup succeeds. The root
                                                                                                                        // is cast to ConstraintLayout, so the layout's root
                                                                                                                        // element must be one or this throws
                                                                                                                        // ClassCastException.
                                                                                                                        return new PlayerBinding((ConstraintLayout) inflate, materialTextView, materialButton, constraintLayout, materialButton2, materialButton3, materialButton4, materialButton5, recyclerView2, circularProgressIndicator, materialTextView2, materialButton6, materialButton7, materialTextView3, materialButton8, materialButton9, materialButton10, materialTextView4, materialButton11, materialButton12, slider, materialTextView5, constraintLayout2);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so a missing slider,
        // for example, produces a message naming player_slider rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void bindViewHolder(final Object binding, final ViewGroup viewGroup, final Context context, final Object item, final int position) {
        // The casts expect the binding produced by createViewHolder and a HistoryItem; any other
        // type throws ClassCastException before the null checks run.
        final PlayerBinding playerBinding = (PlayerBinding) binding;
        final HistoryItem historyItem = (HistoryItem) item;
        Intrinsics.checkNotNullParameter(playerBinding, "bind");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(historyItem, "data");
        // A fresh player for each bind. Listeners from an earlier bind of this row are replaced
        // below, so the new ones refer only to this instance.
        final AudioPlayer audioPlayer = new AudioPlayer(context);
        final MaterialButton ttsButton = playerBinding.ttsButton;
        Intrinsics.checkNotNullExpressionValue(ttsButton, "ttsButton");
        // Resets the audio area to its idle layout: only the TTS button shows, while the loading
        // indicator, play, pause and the second control row are hidden.
        ttsButton.setVisibility(View.VISIBLE);
        final CircularProgressIndicator loadingProgress = playerBinding.loadingProgress;
        Intrinsics.checkNotNullExpressionValue(loadingProgress, "loadingProgress");
        loadingProgress.setVisibility(View.GONE);
        final MaterialButton playButton = playerBinding.playButton;
        Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
        playButton.setVisibility(View.GONE);
        final MaterialButton pauseButton = playerBinding.pauseButton;
        Intrinsics.checkNotNullExpressionValue(pauseButton, "pauseButton");
        pauseButton.setVisibility(View.GONE);
        final ConstraintLayout control2CL = playerBinding.control2CL;
        Intrinsics.checkNotNullExpressionValue(control2CL, "control2CL");
        control2CL.setVisibility(View.GONE);
        final RecyclerView imageRecyclerView = playerBinding.imagesRecycler;
        // A new adapter on every bind, so images belonging to a recycled row's earlier item are
        // never carried over.
        final ImageAdapter imageAdapter = new ImageAdapter(this.onImageClick);
        imageRecyclerView.setAdapter(imageAdapter);
        // imageURLs must be non-null, since isEmpty is called on it directly. An empty list hides
        // the strip with GONE, so it takes no layout space.
        final ArrayList imageURLs = historyItem.imageURLs;
        if (!imageURLs.isEmpty()) {
            final ArrayList list = new ArrayList();
            // Builds one ImageItem per URL, in order. Only the first gets true as its second
            // argument; for example, three URLs give true, false, false.
            for (int size = imageURLs.size(), imageIndex = 0, nextIndex; imageIndex < size; imageIndex = nextIndex) {
                final Object value = imageURLs.get(imageIndex);
                // Each URL must be non-null, or this check throws NullPointerException naming the
                // indexed expression.
                Intrinsics.checkNotNullExpressionValue(value, "data.imageURLs[index]");
                final String url = (String) value;
                nextIndex = imageIndex + 1;
                list.add(new ImageItem(url, imageIndex == 0));
            }
            // getAdapter returns the ImageAdapter set above, so the cast holds and the non-null
            // branch is taken.
            final RecyclerView.Adapter adapter = imageRecyclerView.getAdapter();
            if (adapter != null) {
                final BaseDelegate imageAdapter2 = (ImageAdapter) adapter;
                imageAdapter2.submitList(list, new ChatHistoryAction(3, imageAdapter2, list));
            }
            imageRecyclerView.setVisibility(View.VISIBLE);
        }
        else {
            imageRecyclerView.setVisibility(View.GONE);
        }
        // Both flags map straight to VISIBLE or GONE. They are applied on every bind so a recycled
        // row never keeps the previous item's visibility.
        final boolean showV1 = historyItem.showView1;
        final ConstraintLayout v1 = playerBinding.v1;
        if (showV1) {
            Intrinsics.checkNotNullExpressionValue(v1, "v1");
            v1.setVisibility(View.VISIBLE);
        }
        else {
            Intrinsics.checkNotNullExpressionValue(v1, "v1");
            v1.setVisibility(View.GONE);
        }
        final boolean deletable = historyItem.showDeleteButton;
        final MaterialButton deleteButton = playerBinding.deleteButton;
        if (deletable) {
            Intrinsics.checkNotNullExpressionValue(deleteButton, "deleteButton");
            deleteButton.setVisibility(View.VISIBLE);
        }
        else {
            Intrinsics.checkNotNullExpressionValue(deleteButton, "deleteButton");
            deleteButton.setVisibility(View.GONE);
        }
        // The sender line shows the entry's date and time value, while the model name goes to its
        // own text view.
        playerBinding.senderText.setText(historyItem.dateNTime);
        final MaterialTextView promptText = playerBinding.promptText;
        promptText.setText(historyItem.question);
        playerBinding.modelText.setText(historyItem.model);

        // Lines starting with '#' become bold headings; the number of '#' selects the size
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // lineSequence splits on line breaks and drops them. Every line, including the last, is
        // appended back with one newline, so the built text always ends in a newline that the
        // final step cuts off.
        final Sequence lines = StringsKt.lineSequence(historyItem.answer);
        for (final Iterator iterator = lines.iterator(); iterator.hasNext(); ) {
            final Object next = iterator.next();
            final String line = (String) next;
            if (line.startsWith("#")) {
                final int lineLength = line.length();
                // Counts the leading '#' characters. A line made only of '#' keeps the whole line
                // as the prefix; for example, "###" gives level 3 and a heading of just a newline.
                int index = 0;
                String hashes;
                while (true) {
                    if (index >= lineLength) {
                        hashes = line;
                        break;
                    }
                    if (line.charAt(index) != '#') {
                        hashes = line.substring(0, index);
                        Intrinsics.checkNotNullExpressionValue(hashes, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        break;
                    }
                    index++;
                }
                final int level = hashes.length();
                // Removes exactly level '#' characters and then trims, so "##  Setup " becomes
                // "Setup\n" at level 2.
                final String heading = StringsKt.trim(StringsKt.removePrefix(line, StringsKt.repeat("#", level))).toString() + "\n";
                final SpannableString spannableString = new SpannableString(heading);
                final RelativeSizeSpan sizeSpan;
                // Levels 1 to 4 scale the text by 2.0, 1.5, 1.2 and 1.1. Level 5 or deeper keeps
                // size 1.0 but is still made bold.
                if (level != 1) {
                    if (level != 2) {
                        if (level != 3) {
                            if (level != 4) {
                                sizeSpan = new RelativeSizeSpan(1.0f);
                            }
                            else {
                                sizeSpan = new RelativeSizeSpan(1.1f);
                            }
                        }
                        else {
                            sizeSpan = new RelativeSizeSpan(1.2f);
                        }
                    }
                    else {
                        sizeSpan = new RelativeSizeSpan(1.5f);
                    }
                }
                else {
                    sizeSpan = new RelativeSizeSpan(2.0f);
                }
                spannableString.setSpan(sizeSpan, 0, spannableString.length(), 0);
                // Style 1 is Typeface.BOLD. Both spans cover the whole heading, including its
                // trailing newline.
                spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 0);
                spannableStringBuilder.append(spannableString);
            }
            else {
                // Other lines are appended as plain text, so a '#' that is not at the start of a
                // line stays literal.
                spannableStringBuilder.append(line + "\n");
            }
        }

        // **text** becomes bold; matches are handled last to first so deletions keep earlier offsets valid
        final SpannableString headedText = new SpannableString(spannableStringBuilder);
        // '.' does not match line breaks by default, and the lazy group stops at the first closing
        // pair. So "**a** and **b**" gives two matches, while a pair split across two lines stays
        // as literal asterisks.
        final Regex regex = new Regex("\\*\\*(.*?)\\*\\*");
        final SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(headedText);
        // The match list is computed once on headedText and reused by both loops, so both loops
        // work from the same offsets.
        final Iterable boldMatches = (Iterable) CollectionsKt.reversed((Iterable) SequencesKt.toList(regex.findAll(headedText, 0)));
        for (final MatchResult match : (Iterable<MatchResult>) boldMatches) {
            final int first = match.getRange().getFirst();
            final int last = match.getRange().getLast();
            // getLast is inclusive, so last - 1 is the start of the closing marker, and the span
            // first covers the opening marker plus the content. For "**ab**" at offset 0, first is
            // 0, last is 5 and the span runs from 0 to 4. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableStringBuilder2.setSpan(new StyleSpan(1), first, last - 1, 33);
        }
        // All spans are placed before any deletion so that the builder shifts them along with the
        // text. In the example, deleting the opening marker moves the span to 0 to 2, which covers
        // exactly "ab".
        for (final MatchResult match : (Iterable<MatchResult>) boldMatches) {
            final int first = match.getRange().getFirst();
            final int last = match.getRange().getLast();
            // last - -1 is last + 1, so this removes the two closing asterisks. They go before the
            // opening pair so that first still points at the opening marker for the second delete.
            spannableStringBuilder2.delete(last - 1, last - -1);
            spannableStringBuilder2.delete(first, first + 2);
        }

        // ```lang\ncode``` blocks lose their fences and are later shown in a smaller monospace font
        final SpannableString boldText = new SpannableString(spannableStringBuilder2);
        final RegexOption[] regexFlags = RegexOption.values();
        // Flag 32 is Pattern.DOTALL, so unlike the bold pattern a fence may span several lines.
        // The lazy group ends each block at the next "```".
        final Pattern compile = Pattern.compile("```(.*?)```", 32);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern, ensureUnicodeCase(option.value))");
        final Regex regex2 = new Regex(compile);
        final SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(boldText);
        final ArrayList codeRanges = new ArrayList();
        final Sequence codeMatches = regex2.findAll(boldText, 0);
        final Iterator iterator2 = codeMatches.iterator();
        // removedChars counts the characters that earlier blocks have already removed from
        // spannableStringBuilder3. Match offsets refer to the unmodified boldText, and subtracting
        // this count maps them into the builder.
        int removedChars = 0;
        while (iterator2.hasNext()) {
            final MatchResult match = (MatchResult) iterator2.next();
            // Group 1 exists whenever the whole pattern matches, so this check always passes.
            final MatchGroup group = match.getGroups().get(1);
            Intrinsics.checkNotNull(group);
            final int beginIndex = match.getRange().getFirst() + 3;
            // Since getLast is the inclusive index of the final backtick, last - 2 is the first
            // backtick of the closing fence; beginIndex is just past the opening fence.
            final int endIndex = match.getRange().getLast() - 2;
            final int contentStart = beginIndex - removedChars;
            final int contentEnd = endIndex - removedChars;
            final String groupValue = group.getValue();
            // The language tag is the trimmed text before the first newline inside the fence. A
            // fence without a newline, such as "```x```", gets an empty tag and keeps its whole
            // content.
            final int newlineIndex = StringsKt.indexOf(groupValue, "\n", 0, false);
            String language;
            if (newlineIndex != -1) {
                final String firstLine = groupValue.substring(0, newlineIndex);
                Intrinsics.checkNotNullExpressionValue(firstLine, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                language = StringsKt.trim(firstLine).toString();
            }
            else {
                language = "";
            }
            // The block starts at its opening fence, three characters before the content; the
            // language tag is part of the content, so it is not counted again here.
            final int blockStart = contentStart - 3;
            // Adding removedChars back converts to boldText offsets, so block is the entire match,
            // both fences included, read from the unmodified text.
            final String block = boldText.subSequence(blockStart + removedChars, contentEnd + removedChars + 3).toString();
            // For "```js\nf()\n```" at offset 0 with nothing removed yet, block has 13 characters
            // and code is "f()\n" with 4. So builder range 0 to 13 becomes "f()\n", removedChars
            // grows by 9, and the stored range is 0 to 4.
            final String code = block.replace("```" + language + "\n", "").replace("```", "");
            spannableStringBuilder3.replace(blockStart, block.length() + blockStart, code);
            removedChars += block.length() - code.length();
            // Ranges are in the coordinates of the finished text, because later blocks change only
            // text after this one and this pair therefore stays valid.
            codeRanges.add(new Pair(blockStart, code.length() + blockStart));
        }
        final SpannableString codeText = new SpannableString(spannableStringBuilder3);
        for (final Pair pair : (ArrayList<Pair>) codeRanges) {
            final TypefaceSpan typefaceSpan = new TypefaceSpan("monospace");
            final int start = ((Number) pair.getFirst()).intValue();
            final Number end = (Number) pair.getSecond();
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. Each code range gets both the monospace span
            // and the size span over identical bounds.
            codeText.setSpan(typefaceSpan, start, end.intValue(), 18);
            codeText.setSpan(new RelativeSizeSpan(0.85f), ((Number) pair.getFirst()).intValue(), end.intValue(), 18);
        }

        // Collapse runs of blank lines right after code spans
        final SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(codeText);
        // Only monospace TypefaceSpans are kept, and in this text those are the code spans set
        // just above.
        final TypefaceSpan[] spans = spannableStringBuilder4.getSpans(0, spannableStringBuilder4.length(), TypefaceSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "monoSpaceSpans");
        final ArrayList<TypefaceSpan> monoSpaceSpans = new ArrayList<>();
        for (final TypefaceSpan span : spans) {
            if (Intrinsics.areEqual(span.getFamily(), "monospace")) {
                monoSpaceSpans.add(span);
            }
        }
        for (final TypefaceSpan span : monoSpaceSpans) {
            // The span end is read again after each delete. The first newline after the span is
            // kept and every further newline directly after it is removed, so code followed by
            // "\n\n\ntext" leaves "\ntext". If the character after the span is not a newline, the
            // loop does not run.
            for (int spanEnd = spannableStringBuilder4.getSpanEnd(span); spanEnd < spannableStringBuilder4.length() && spannableStringBuilder4.charAt(spanEnd) == '\n'; spanEnd = spannableStringBuilder4.getSpanEnd(span)) {
                final int nextIndex = spanEnd + 1;
                if (nextIndex >= spannableStringBuilder4.length() || spannableStringBuilder4.charAt(nextIndex) != '\n') {
                    break;
                }
                spannableStringBuilder4.delete(spanEnd, nextIndex);
            }
        }

        // Drop the trailing newline
        final SpannableString cleanedText = new SpannableString(spannableStringBuilder4);
        // visibleLength works out to the text length minus one, or 0 for empty text, so exactly
        // one final character is cut; "Hi\n" shows as "Hi".
        final int lastIndex = cleanedText.length() - 1;
        final int charCount = (lastIndex >= 0) ? lastIndex : 0;
        if (charCount < 0) {
            throw new IllegalArgumentException("Requested character count " + charCount + " is less than zero.");
        }
        final int cleanedLength = cleanedText.length();
        int visibleLength;
        if (charCount > cleanedLength) {
            visibleLength = cleanedLength;
        }
        else {
            visibleLength = charCount;
        }
        final MaterialTextView answerText = playerBinding.answerText;
        answerText.setText(cleanedText.subSequence(0, visibleLength), TextView.BufferType.SPANNABLE);
        // position is the adapter position passed to this bind and is captured by value in the
        // listener.
        playerBinding.shareButton.setOnClickListener(new IndexClickListener(this, position, 0));
        // Delete uses the four-argument ClickHandler built with this delegate and the row's
        // player; the audio button below uses a different constructor, taking context instead of
        // the delegate.
        deleteButton.setOnClickListener(new ClickHandler(this, audioPlayer, historyItem, 3));
        final DataLongClickListener onLongClickListener = new DataLongClickListener(0, historyItem, this);
        promptText.setOnLongClickListener(onLongClickListener);
        final DataLongClickListener onLongClickListener2 = new DataLongClickListener(1, historyItem, this);
        answerText.setOnLongClickListener(onLongClickListener2);
        // Buttons that share a listener class are told apart only by the integer argument: copy
        // and retry use DataClickListener with 0 and 1, and the prompt and answer long presses use
        // DataLongClickListener with 0 and 1.
        playerBinding.copyButton.setOnClickListener(new DataClickListener(0, historyItem, this));
        playerBinding.retryButton.setOnClickListener(new DataClickListener(1, historyItem, this));
        // Forward, play, pause and rewind all use PlaybackClickListener with arguments 0 to 3,
        // each receiving this bind's player, binding and parent.
        playerBinding.forwardButton.setOnClickListener(new PlaybackClickListener(audioPlayer, playerBinding, viewGroup, 0));
        playerBinding.closeButton.setOnClickListener(new ActionClickListener(3, audioPlayer, playerBinding));
        // The TTS listener receives the item, the delegate, the binding, the parent and the
        // position, along with the shared player.
        ttsButton.setOnClickListener(new SpeakClickListener(audioPlayer, historyItem, this, playerBinding, viewGroup, position));
        playButton.setOnClickListener(new PlaybackClickListener(audioPlayer, playerBinding, viewGroup, 1));
        pauseButton.setOnClickListener(new PlaybackClickListener(audioPlayer, playerBinding, viewGroup, 2));
        playerBinding.rewindButton.setOnClickListener(new PlaybackClickListener(audioPlayer, playerBinding, viewGroup, 3));
        playerBinding.stopButton.setOnClickListener(new StopClickListener(audioPlayer, playerBinding, viewGroup, this, historyItem));
        final Slider slider = playerBinding.slider;
        slider.setLabelFormatter(new MultiLambda(6));
        // A recycled row is bound again: only the listener for this bind's player stays.
        slider.clearOnChangeListeners();
        // The listener is tied to this bind's player and binding, so after the clear above, slider
        // changes reach only the current item.
        slider.addOnChangeListener(new SliderChangeListener(audioPlayer, playerBinding));
        playerBinding.audioButton.setOnClickListener(new ClickHandler(audioPlayer, context, historyItem));
    }
}
