/*
 * Renders Markdown text as composable UI. MarkdownText splits the text into blocks (fenced code,
 * headings, rules, quotes, pipe tables, lists and paragraphs), remembers that block list per text,
 * and lays the blocks out in a spaced column through MarkdownBlockRenderer. MarkdownBlockRenderer
 * chooses a layout for each block type and turns inline text into styled strings with
 * renderMarkdown. renderMarkdown runs appendInlineMarkdown over inlinePattern, which applies code,
 * bold, strikethrough, italic and link spans, recursing into nested text. Code blocks go to
 * CodeBlockComposable, and quotes re-enter MarkdownText so their content is parsed as blocks
 * again. One MarkdownStyle built from the theme colors flows down through every call, and the
 * streaming flag reaches only the last block.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.text.CharsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Declared abstract with static members only, so callers use it through its static methods and
 * never create an instance of it.
 */
public abstract class MarkdownRenderer {

    // Groups: 1-2 inline code, 3-4 bold, 5 strikethrough, 6-7 italic, 8-9 link text and target, 10 bare URL
    public static final Regex inlinePattern = new Regex("(`+)(.+?)\\1|\\*\\*(.+?)\\*\\*|__(.+?)__|~~(.+?)~~|(?<![\\w*])\\*(?!\\s)(.+?)(?<!\\s)\\*(?![\\w*])|(?<![\\w_])_(?!\\s)(.+?)(?<!\\s)_(?![\\w_])|!?\\[([^\\]]+)]\\((\\S+?)(?:\\s+\"[^\"]*\")?\\)|(https?://[^\\s<>()\\[\\]]+[^\\s<>()\\[\\].,;:!?'\"])");

    /**
     * Draws one parsed block. $changed carries the caller's change bits for each argument in
     * three-bit slots, ordered block, style, isLast, onOpenInPreview (masks 0x6, 0x30, 0x180,
     * 0xc00). Where a slot is empty, the composer is asked and the result is recorded: 4, 32, 256
     * or 2048 means changed, and 2, 16, 128 or 1024 means unchanged.
     */
    public static final void MarkdownBlockRenderer(MarkdownBlock block, MarkdownStyle style, boolean isLast, Function2 onOpenInPreview, ComposeContext $composer, int $changed) {
        OutlineShape rectangleShape = AgentUiKt.RECTANGLE;
        Function2 setModifier = UiNode.SET_MODIFIER;
        Function2 setCompositeKeyHash = UiNode.SET_KEY_HASH;
        Function2 setResolvedCompositionLocals = UiNode.SET_LOCALS;
        Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
        Alignment alignStart = Alignments.START;
        Alignment alignTop = Alignments.TOP;
        Arrangement arrangeStart = Arrangements.START;
        // Opens a restartable group keyed by this constant. endRestartGroup at the bottom closes
        // it on both paths, the executed one and the skipped one, so the group structure stays
        // balanced.
        $composer.startRestartGroup(203948501);
        int $dirty;
        if (($changed & 6) == 0) {
            // When the caller set the 8 bit in the first slot, block is compared with
            // changedInstance. Otherwise it is compared with changed.
            $dirty = ((($changed & 8) == 0 ? $composer.changed(block) : $composer.changedInstance(block)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(style) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(isLast) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.changedInstance(onOpenInPreview) ? 2048 : 1024;
        }
        // Masking with 0x493 keeps bit 0 and the low bit of each slot. The result equals 1170 only
        // when every slot holds its unchanged value and bit 0 is clear. In that one case the
        // second argument is false, and the else branch skips to the group end.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            ProvidableCompositionLocal localTypography = TypographyLocal.LOCAL;
            TextFormat bodyStyle = ((TypeScale) $composer.consume(localTypography)).bodyLarge;
            long textColor = style.textColor;
            long highlightColor = style.highlightColor;
            // Shared body style for paragraphs, list markers and list text: bodyLarge recolored to
            // the style's text color, with a 24 sp line height.
            TextFormat baseStyle = TextFormat.copy(bodyStyle, textColor, 0L, null, null, 0L, TextUnits.sp(24), null, 16646142);
            boolean isHeading = block instanceof Heading;
            UiModifier baseModifier = EmptyModifier.INSTANCE;
            // Every branch below opens its own keyed replace group and closes it before leaving.
            // This way the composer can tell the block kinds apart when a block changes type at
            // the same position.
            if (isHeading) {
                $composer.startReplaceGroup(-1573978585);
                Heading heading = (Heading) block;
                int level = heading.level;
                // Heading text still goes through inline parsing, so code, emphasis and links work
                // inside titles.
                AnnotatedString headingText = renderMarkdown(heading.text, style);
                // Levels 1 and 2 get 6 of padding in the one slot set here, and deeper levels get
                // 2, so the larger headings stand further from the content above them.
                UiModifier padding = MathUtils.padding(baseModifier, 0.0F, level <= 2 ? 6.0F : 2.0F, 0.0F, 0.0F, 13);
                TextFormat headingStyle;
                // Level 1 uses headlineSmall, level 2 uses titleLarge, and any other level uses
                // titleMedium, so levels from 3 down look alike. Each choice opens its own group,
                // and the single end call after the branch closes whichever one ran.
                if (level != 1) {
                    if (level != 2) {
                        $composer.startReplaceGroup(-1573971200);
                        headingStyle = ((TypeScale) $composer.consume(localTypography)).titleMedium;
                    } else {
                        $composer.startReplaceGroup(-1573972641);
                        headingStyle = ((TypeScale) $composer.consume(localTypography)).titleLarge;
                    }
                } else {
                    $composer.startReplaceGroup(-1573974078);
                    headingStyle = ((TypeScale) $composer.consume(localTypography)).headlineSmall;
                }
                $composer.end(false);
                // The chosen title style is recolored to the style's text color. Apart from the
                // padding, the other arguments are left at their defaults.
                LayoutRunner.Text(headingText, padding, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                        TextFormat.copy(headingStyle, style.textColor, 0L, null, null, 0L, 0L, null, 16777214), $composer, 0, 0, 262140);
                $composer.end(false);
            } else if (block instanceof Paragraph) {
                $composer.startReplaceGroup(-1573969222);
                // Paragraph text is parsed inline and drawn in baseStyle, with no extra modifier.
                LayoutRunner.Text(renderMarkdown(((Paragraph) block).text, style), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, baseStyle, $composer, 0, 0, 262142);
                $composer.end(false);
            } else {
                boolean isBlockquote = block instanceof Blockquote;
                Function0 nodeFactory = UiNode.CONSTRUCTOR;
                if (isBlockquote) {
                    $composer.startReplaceGroup(-1573966958);
                    // The row takes its intrinsic minimum height. The bar fills the row height, so
                    // it grows exactly as tall as the quoted text.
                    UiModifier rowModifier = Modifiers.FILL_WIDTH.then(new ModifierElement("height", "IntrinsicSize.Min"));
                    MeasurePolicy rowPolicy = Rows.policy(arrangeStart, alignTop, $composer, 0);
                    // Standard layout-node emission. The key hash, the composition locals and the
                    // materialized modifier are read first. A node is then created when inserting
                    // for the first time, or the existing node is reused. Finally the measure
                    // policy, locals, key hash and modifier are written into it. Every Row, Column
                    // and Box in this file repeats this sequence in the same order.
                    int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
                    CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize($composer, rowModifier);
                    $composer.startReusableNode();
                    if ($composer.inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, $composer, rowPolicy);
                    NodeUpdater.set(setResolvedCompositionLocals, $composer, localMap);
                    NodeUpdater.setKeyHash(compositeKeyHash, $composer, setCompositeKeyHash, $composer);
                    NodeUpdater.set(setModifier, $composer, materialized);
                    // Quote bar on the left
                    NodeUpdater.open($composer, Boxes.policy(Alignments.TOP_START, false), SnapshotLock.background(Clipping.clip(Modifiers.width(baseModifier, 3.0F).then(Modifiers.FILL_HEIGHT), Shapes.rounded(2.0F)), ColorOps.copyAlpha(0.5F, highlightColor), rectangleShape));
                    // Closes the bar's box node before the quoted text is emitted beside it in the
                    // same row.
                    $composer.end(true);
                    // The quote body is parsed again as Markdown blocks, so a quote can hold
                    // lists, headings or code. The default mask 12, that is 4 plus 8, leaves
                    // isStreaming false and the callback null inside the quote. As a result, code
                    // nested in a quote never shows the progress dots or the workspace action.
                    MarkdownText(((Blockquote) block).text, MathUtils.padding(baseModifier, 12.0F, 0.0F, 0.0F, 0.0F, 14), false, null, $composer, 48, 12);
                    // Closes the row node first and then this branch's replace group.
                    $composer.end(true);
                    $composer.end(false);
                } else if (block instanceof ListBlock) {
                    $composer.startReplaceGroup(-1573957465);
                    // The list items stack in a column with 4 of spacing between rows.
                    MeasurePolicy columnPolicy = Columns.policy(new SpacedArrangement(4.0F, new ArrangementAlign((byte) 0)), alignStart, $composer, 6);
                    int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
                    CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize($composer, baseModifier);
                    $composer.startReusableNode();
                    if ($composer.inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
                    NodeUpdater.set(setResolvedCompositionLocals, $composer, localMap);
                    NodeUpdater.setKeyHash(compositeKeyHash, $composer, setCompositeKeyHash, $composer);
                    NodeUpdater.set(setModifier, $composer, materialized);
                    ListBlock listBlock = (ListBlock) block;
                    boolean ordered = listBlock.ordered;
                    // number starts at the list's parsed start value. Only numbered items advance
                    // it.
                    int number = listBlock.start;
                    $composer.startReplaceGroup(-96231025);
                    ArrayList items = listBlock.items;
                    int size = items.size();
                    int index = 0;
                    while (index < size) {
                        Object item = items.get(index);
                        index++;
                        Pair entry = (Pair) item;
                        int depth = ((Number) entry.getFirst()).intValue();
                        String itemText = (String) entry.getSecond();
                        // A task item needs [ ], [x] or [X] followed by whitespace. Group 1 holds
                        // the box state and group 2 the item text.
                        Pattern pattern = Pattern.compile("^\\[([ xX])]\\s+(.*)");
                        Matcher matcher = pattern.matcher(itemText);
                        // The Java matcher only decides whether the item is a task. Only when it
                        // matches is a Kotlin Regex built from the same pattern, to read the group
                        // values.
                        MatchResult taskMatch = !matcher.matches() ? null : new Regex(pattern.pattern()).matchEntire(itemText);
                        // Each depth level indents the row by 16, so an item at depth 2 starts 32
                        // in.
                        UiModifier indent = MathUtils.padding(baseModifier, depth * 16, 0.0F, 0.0F, 0.0F, 14);
                        MeasurePolicy rowPolicy = Rows.policy(arrangeStart, alignTop, $composer, 0);
                        int rowKeyHash = Long.hashCode($composer.compositeKeyHash);
                        CompositionLocalMap rowLocalMap = $composer.currentCompositionLocalMap();
                        UiModifier rowMaterialized = ModifierMaterializer.materialize($composer, indent);
                        $composer.startReusableNode();
                        if ($composer.inserting) {
                            $composer.createNode(nodeFactory);
                        } else {
                            $composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, $composer, rowPolicy);
                        NodeUpdater.set(setResolvedCompositionLocals, $composer, rowLocalMap);
                        NodeUpdater.setKeyHash(rowKeyHash, $composer, setCompositeKeyHash, $composer);
                        NodeUpdater.set(setModifier, $composer, rowMaterialized);
                        int nextNumber;
                        String marker;
                        if (taskMatch != null) {
                            // A space in the box shows an empty ballot box, and x or X shows a
                            // checked one. Task items never use up a number, even inside an
                            // ordered list.
                            marker = StringsKt.isBlank((CharSequence) taskMatch.getGroupValues().get(1)) ? "\u2610" : "\u2611";
                            nextNumber = number;
                        } else if (ordered && depth == 0) {
                            nextNumber = number + 1;
                            marker = number + ".";
                        } else {
                            // Top-level bullets are solid and deeper ones are hollow, in unordered
                            // lists and for nested items of ordered lists alike.
                            marker = depth == 0 ? "\u2022" : "\u25e6";
                            nextNumber = number;
                        }
                        // The marker color follows the whole list's ordered flag, not the item.
                        // Bullets and task boxes inside a numbered list also take accentColor;
                        // those in other lists take highlightColor.
                        LayoutRunner.Text(marker, Modifiers.widthIn(baseModifier, 0.0F, 2), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                TextFormat.copy(baseStyle, ordered ? style.accentColor : highlightColor, 0L, null, null, 0L, 0L, null, 16777214), $composer, 48, 0, 131068);
                        String content;
                        // Task items show only the text after the box, and every other item shows
                        // its full text. In both cases the text is parsed inline.
                        if (taskMatch == null || (content = (String) taskMatch.getGroupValues().get(2)) == null) {
                            content = itemText;
                        }
                        LayoutRunner.Text(renderMarkdown(content, style), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, baseStyle, $composer, 0, 0, 262142);
                        $composer.end(true);
                        // The row is already closed, so the next item starts with the number this
                        // item left behind.
                        number = nextNumber;
                    }
                    $composer.end(false);
                    $composer.end(true);
                    $composer.end(false);
                } else if (block instanceof CodeBlock) {
                    $composer.startReplaceGroup(-1573932211);
                    CodeBlock codeBlock = (CodeBlock) block;
                    // The progress state is shown only when this is the streamed last block and
                    // the parser found no closing fence. The callback's change bits pass through
                    // as they stand, because onOpenInPreview sits in the same slot in both
                    // signatures.
                    CodeBlockComposable(codeBlock.language, codeBlock.code, isLast && !codeBlock.closed, onOpenInPreview, $composer, $dirty & 0x1c00);
                    $composer.end(false);
                } else if (block instanceof Table) {
                    $composer.startReplaceGroup(-1573928619);
                    // The table is clipped to a corner radius of 10, framed by a 1-wide border in
                    // borderColor, and made scrollable with its own remembered scroll state, so
                    // cells keep their minimum width.
                    UiModifier tableModifier = Scrolling.scrollable(SnapshotLock.border(Clipping.clip(Modifiers.FILL_WIDTH, Shapes.rounded(10.0F)), 1.0F, style.borderColor, Shapes.rounded(10.0F)), Scrolling.rememberScroll($composer), false);
                    MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
                    int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
                    CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
                    UiModifier materialized = ModifierMaterializer.materialize($composer, tableModifier);
                    $composer.startReusableNode();
                    if ($composer.inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, $composer, boxPolicy);
                    NodeUpdater.set(setResolvedCompositionLocals, $composer, localMap);
                    NodeUpdater.setKeyHash(compositeKeyHash, $composer, setCompositeKeyHash, $composer);
                    NodeUpdater.set(setModifier, $composer, materialized);
                    MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, alignStart, $composer, 0);
                    int columnKeyHash = Long.hashCode($composer.compositeKeyHash);
                    CompositionLocalMap columnLocalMap = $composer.currentCompositionLocalMap();
                    UiModifier columnMaterialized = ModifierMaterializer.materialize($composer, baseModifier);
                    $composer.startReusableNode();
                    if ($composer.inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
                    NodeUpdater.set(setResolvedCompositionLocals, $composer, columnLocalMap);
                    NodeUpdater.setKeyHash(columnKeyHash, $composer, setCompositeKeyHash, $composer);
                    NodeUpdater.set(setModifier, $composer, columnMaterialized);
                    Table table = (Table) block;
                    ArrayList rows = table.rows;
                    ArrayList headers = table.headers;
                    int headerCount = headers.size();
                    // Finds the widest body row. With no body rows, widest stays null and the
                    // header count alone sets the column count.
                    Iterator iterator = rows.iterator();
                    Integer widest;
                    if (!iterator.hasNext()) {
                        widest = null;
                    } else {
                        widest = ((List) iterator.next()).size();
                        while (iterator.hasNext()) {
                            Integer next = ((List) iterator.next()).size();
                            if (widest.compareTo(next) < 0) {
                                widest = next;
                            }
                        }
                    }
                    // For example, 2 headers and body rows of 3 and 1 cells give 3 columns. Any
                    // row shorter than that gets empty cells.
                    int columnCount = Math.max(headerCount, widest != null ? widest.intValue() : 0);
                    // The header row goes first in the combined list, so index 0 marks it for the
                    // header background and bold text below.
                    List allRows = CollectionsKt.plus((java.util.Collection) CollectionsKt.listOf(headers), (Iterable) rows);
                    $composer.startReplaceGroup(346109263);
                    int rowCount = allRows.size();
                    int rowIndex = 0;
                    int position = 0;
                    while (position < rowCount) {
                        Object rowObject = allRows.get(position);
                        position++;
                        int nextRowIndex = rowIndex + 1;
                        // Guards the running index against int overflow before it is used.
                        if (rowIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        List row = (List) rowObject;
                        long background;
                        // Only the header row is painted with surfaceColor. Body rows pass 0L as
                        // their background.
                        if (rowIndex == 0) {
                            background = style.surfaceColor;
                        } else {
                            background = 0L;
                        }
                        UiModifier rowModifier = SnapshotLock.background(baseModifier, background, rectangleShape);
                        MeasurePolicy rowPolicy = Rows.policy(arrangeStart, alignTop, $composer, 0);
                        int rowKeyHash = Long.hashCode($composer.compositeKeyHash);
                        CompositionLocalMap rowLocalMap = $composer.currentCompositionLocalMap();
                        UiModifier rowMaterialized = ModifierMaterializer.materialize($composer, rowModifier);
                        $composer.startReusableNode();
                        if ($composer.inserting) {
                            $composer.createNode(nodeFactory);
                        } else {
                            $composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, $composer, rowPolicy);
                        NodeUpdater.set(setResolvedCompositionLocals, $composer, rowLocalMap);
                        NodeUpdater.setKeyHash(rowKeyHash, $composer, setCompositeKeyHash, $composer);
                        NodeUpdater.set(setModifier, $composer, rowMaterialized);
                        $composer.startReplaceGroup(211408518);
                        for (int column = 0; column < columnCount; column++) {
                            // Each cell is between 90 and 260 wide, padded 10 and 7, and parsed
                            // inline. An index past the end of a short row renders as an empty
                            // string, so every row draws the same number of cells.
                            LayoutRunner.Text(renderMarkdown((String) (column >= 0 && column < row.size() ? row.get(column) : ""), style),
                                    MathUtils.paddingSymmetric(Modifiers.widthIn(baseModifier, 90.0F, 260.0F), 10.0F, 7.0F), 0L, 0L, 0L, 0L, 0, false, 0, 0, null,
                                    null,
                                    TextFormat.copy(((TypeScale) $composer.consume(TypographyLocal.LOCAL)).bodyMedium, style.textColor, 0L, rowIndex == 0 ? FontWeightSpec.bold : FontWeightSpec.normal, null, 0L, 0L, null,
                                            16777210), $composer, 48, 0, 262140);
                        }
                        $composer.end(false);
                        $composer.end(true);
                        // A divider in borderColor follows every row except the last. Both
                        // branches open a keyed group, so the slots stay aligned whichever branch
                        // runs.
                        if (rowIndex < allRows.size() - 1) {
                            $composer.startReplaceGroup(-1022297302);
                            SnapshotLock.divider(null, 0.0F, style.borderColor, $composer, 0, 3);
                        } else {
                            $composer.startReplaceGroup(-1626411653);
                        }
                        $composer.end(false);
                        rowIndex = nextRowIndex;
                    }
                    $composer.end(false);
                    $composer.end(true);
                    $composer.end(true);
                    $composer.end(false);
                } else {
                    // Any block type not handled above throws NoWhenBranchMatchedException, after
                    // opening and closing an empty group.
                    if (!Intrinsics.areEqual(block, HorizontalRule.INSTANCE)) {
                        $composer.startReplaceGroup(-1573977438);
                        $composer.end(false);
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    $composer.startReplaceGroup(-1573897061);
                    // A rule is a divider in borderColor with symmetric padding of 6.
                    SnapshotLock.divider(MathUtils.paddingSymmetric(baseModifier, 0.0F, 6.0F, 1), 0.0F, style.borderColor, $composer, 6, 2);
                    $composer.end(false);
                }
            }
        } else {
            // Nothing was flagged as changed, so the output from the previous pass is kept.
            $composer.skipToGroupEnd();
        }
        // Registers a callback holding the same arguments, so this call alone can be run again
        // when something it read is invalidated. RenderCallback is shared with
        // CodeBlockComposable: the last byte is 0 here and 1 there.
        ScopeUpdate endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RenderCallback(block, style, isLast, onOpenInPreview, $changed, (byte) 0);
        }
    }

    /**
     * Draws a fenced code block as a bordered card. A header row holds the language label, the
     * optional progress dots, an optional workspace action and a copy action, and below it sits a
     * scrollable box with the highlighted code. The four arguments use the same slot layout for
     * their change bits as MarkdownBlockRenderer.
     */
    public static final void CodeBlockComposable(String language, String code, boolean isLast, Function2 onOpenInPreview, ComposeContext $composer, int $changed) {
        String label = language;
        $composer.startRestartGroup(798999092);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(language) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(code) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(isLast) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.changedInstance(onOpenInPreview) ? 2048 : 1024;
        }
        // Same skip test as in MarkdownBlockRenderer: the body is skipped only when all four slots
        // read unchanged.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            AstroColors colors = AgentUiKt.colors($composer);
            boolean dark = colors.dark;
            // codeBits equal to 32 and languageBits equal to 4 mean that code or language was
            // flagged as changed.
            int codeBits = $dirty & 0x70;
            int languageBits = $dirty & 0xe;
            boolean inputsChanged = codeBits == 32 | languageBits == 4;
            // changed(dark) is called on every pass, so the value it stores stays current even
            // when the other inputs decide the outcome.
            boolean invalid = $composer.changed(dark) | inputsChanged;
            Object highlighted = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Highlighting runs again only when the dark flag changes, code or language changes,
            // or nothing has been remembered yet. Otherwise the stored AnnotatedString is reused.
            if (invalid || highlighted == empty) {
                highlighted = SyntaxHighlighter.highlight(code, language, colors.dark);
                $composer.updateRememberedValue(highlighted);
            }
            AnnotatedString highlightedCode = (AnnotatedString) highlighted;
            UiModifier fillMaxWidth = Modifiers.FILL_WIDTH;
            // The card fills the width, is clipped to a corner radius of 12, is painted in the
            // surface color and gets a 1-wide border in the border color.
            UiModifier containerModifier = SnapshotLock.border(SnapshotLock.background(Clipping.clip(fillMaxWidth, Shapes.rounded(12.0F)), colors.surface, AgentUiKt.RECTANGLE), 1.0F, colors.border, Shapes.rounded(12.0F));
            MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, $composer, 0);
            int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize($composer, containerModifier);
            $composer.startReusableNode();
            boolean inserting = $composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, $composer, columnPolicy);
            Function2 setResolvedCompositionLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setResolvedCompositionLocals, $composer, localMap);
            Integer keyHash = compositeKeyHash;
            Function2 setCompositeKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setCompositeKeyHash, $composer, keyHash);
            NodeUpdater.applyKeyHash($composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, $composer, materialized);
            // The header row fills the width, has padding of 12 and 2 in the slots set here, and
            // centers its children vertically.
            UiModifier headerPadding = MathUtils.padding(fillMaxWidth, 12.0F, 0.0F, 2.0F, 0.0F, 10);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, centerVertically, $composer, 48);
            int rowKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap rowLocalMap = $composer.currentCompositionLocalMap();
            UiModifier rowMaterialized = ModifierMaterializer.materialize($composer, headerPadding);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, rowPolicy);
            NodeUpdater.set(setResolvedCompositionLocals, $composer, rowLocalMap);
            NodeUpdater.setKeyHash(rowKeyHash, $composer, setCompositeKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, rowMaterialized);
            // An empty language tag is labeled text.
            String languageLabel = language.length() == 0 ? "text" : label;
            ProvidableCompositionLocal localTypography = TypographyLocal.LOCAL;
            TextFormat labelStyle = ((TypeScale) $composer.consume(localTypography)).labelSmall;
            long labelColor = colors.muted;
            // The label takes weight 1, so the row's remaining children sit at its end.
            LayoutRunner.Text(languageLabel, new LayoutWeightElement(1.0F, true), labelColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, $composer, 0, 0, 131064);
            if (isLast) {
                // Still streaming: show a progress indicator instead of the workspace action
                $composer.startReplaceGroup(844583512);
                AgentUiKt.ThreeDots(0, 0, colors.muted, $composer);
                Spacers.spacer($composer, Modifiers.width(EmptyModifier.INSTANCE, 8.0F));
            } else {
                // This empty group stands in for the indicator, so the structure has the same
                // shape whether or not the dots are shown.
                $composer.startReplaceGroup(844641172);
            }
            $composer.end(false);
            // The workspace action appears only when a callback exists and the block is finished,
            // which keeps users from opening half-streamed code.
            if (onOpenInPreview != null && !isLast) {
                $composer.startReplaceGroup(719984710);
                Object openIcon = ChatIcons.files.getValue();
                String openLabel = I18n.tr("Open in Workspace", new Object[0]);
                // Each test reads one slot's changed value: 4 for language, 2048 for the callback,
                // 32 for code. Any of them rebuilds the remembered SwitchTask, so the action
                // always carries the current code.
                int openChanged = (languageBits == 4 ? 1 : 0) | (($dirty & 0x1c00) == 2048 ? 1 : 0) | (codeBits == 32 ? 1 : 0);
                Object onOpen = $composer.rememberedValue();
                if (openChanged != 0 || onOpen == empty) {
                    onOpen = new SwitchTask(onOpenInPreview, language, code, (byte) 15);
                    $composer.updateRememberedValue(onOpen);
                }
                AgentUiKt.IconButton(openIcon, openLabel, (Function0) onOpen, null, 0L, false, 16.0F, $composer, 1572864, 56);
            } else {
                $composer.startReplaceGroup(844774100);
            }
            $composer.end(false);
            // Stored values are read in a fixed order: highlight, workspace action, copy action.
            // Each conditional part sits inside its own group, so reordering these calls or
            // removing a group would hand the wrong stored value back.
            Object copyIcon = ChatIcons.copy.getValue();
            String copyLabel = I18n.tr("Copy code", new Object[0]);
            // The copy action depends only on code, so it is rebuilt only when code is flagged as
            // changed.
            int copyChanged = codeBits == 32 ? 1 : 0;
            Object onCopy = $composer.rememberedValue();
            if (copyChanged != 0 || onCopy == empty) {
                onCopy = new CopyAction(code, (byte) 5);
                $composer.updateRememberedValue(onCopy);
            }
            AgentUiKt.IconButton(copyIcon, copyLabel, (Function0) onCopy, null, 0L, false, 16.0F, $composer, 1572864, 56);
            // Closes the header row. The code box that follows is a sibling inside the card's
            // column.
            $composer.end(true);
            // The code box has its own remembered scroll state, so long lines scroll instead of
            // widening the card. Its padding of 12 is set in three slots.
            UiModifier codeModifier = MathUtils.padding(Scrolling.scrollable(fillMaxWidth, Scrolling.rememberScroll($composer), false), 12.0F, 0.0F, 12.0F, 12.0F, 2);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
            int boxKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap boxLocalMap = $composer.currentCompositionLocalMap();
            UiModifier boxMaterialized = ModifierMaterializer.materialize($composer, codeModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, $composer, boxPolicy);
            NodeUpdater.set(setResolvedCompositionLocals, $composer, boxLocalMap);
            NodeUpdater.setKeyHash(boxKeyHash, $composer, setCompositeKeyHash, $composer);
            NodeUpdater.set(setModifier, $composer, boxMaterialized);
            // The code text uses bodyMedium resized to 13 sp with a 19 sp line height, in the
            // theme text color.
            TextFormat codeBaseStyle = ((TypeScale) $composer.consume(localTypography)).bodyMedium;
            Object monospace = w22.c;
            long fontSize = TextUnits.sp(13);
            long lineHeight = TextUnits.sp(19);
            LayoutRunner.Text(highlightedCode, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                    TextFormat.copy(codeBaseStyle, colors.text, fontSize, null, monospace, 0L, lineHeight, null, 16646108), $composer, 0, 3072, 253950);
            // Closes the code box first and then the card's column.
            $composer.end(true);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Last byte 1 marks this callback as a code block re-run for the shared RenderCallback
            // class.
            endRestartGroup.block = new RenderCallback(language, code, isLast, onOpenInPreview, $changed, (byte) 1);
        }
    }

    /**
     * Parses text into blocks and lays them out. Bits 2, 4 and 8 of $default mark modifier,
     * isStreaming and onOpenInPreview as omitted. Their defaults (EmptyModifier, false and null)
     * are filled in only inside the executed body. text has no default, and its change bit is
     * always computed by asking the composer.
     */
    public static final void MarkdownText(String text, UiModifier modifier, boolean isStreaming, Function2 onOpenInPreview, ComposeContext $composer, int $changed, int $default) {
        $composer.startRestartGroup(1002684069);
        int $dirty = ($composer.changed(text) ? 4 : 2) | $changed;
        int modifierDefault = $default & 2;
        UiModifier currentModifier;
        if (modifierDefault != 0) {
            // An omitted argument gets its slot filled with every bit set, so it is treated as
            // fixed and never asked about.
            $dirty |= 0x30;
            currentModifier = modifier;
        } else if (($changed & 0x30) == 0) {
            currentModifier = modifier;
            $dirty |= $composer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int streamingDefault = $default & 4;
        int $dirty2;
        if (streamingDefault != 0) {
            $dirty2 = $dirty | 0x180;
        } else {
            $dirty2 = $dirty | ($composer.changed(isStreaming) ? 256 : 128);
        }
        int callbackDefault = $default & 8;
        Function2 callback;
        if (callbackDefault != 0) {
            $dirty2 |= 0xc00;
            callback = onOpenInPreview;
        } else if (($changed & 0xc00) == 0) {
            callback = onOpenInPreview;
            $dirty2 |= $composer.changedInstance(onOpenInPreview) ? 2048 : 1024;
        } else {
            callback = onOpenInPreview;
        }
        // The same four-slot skip test as the other two functions, applied to the merged bits.
        if ($composer.shouldExecute($dirty2 & 1, ($dirty2 & 0x493) != 1170)) {
            if (modifierDefault != 0) {
                currentModifier = EmptyModifier.INSTANCE;
            }
            if (streamingDefault != 0) {
                isStreaming = false;
            }
            if (callbackDefault != 0) {
                callback = null;
            }
            // The style is rebuilt only when the theme colors object changes. The soft accent
            // becomes the highlight color, which the quote bars, unordered markers, inline code
            // and links use.
            AstroColors colors = AgentUiKt.colors($composer);
            boolean colorsChanged = $composer.changed(colors);
            Object cachedStyle = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (colorsChanged || cachedStyle == empty) {
                long text1 = colors.text;
                long accent = colors.accent;
                long highlight = colors.accentSoft;
                long surface = colors.surface;
                long border = colors.border;
                cachedStyle = new MarkdownStyle(text1, accent, highlight, surface, border);
                $composer.updateRememberedValue(cachedStyle);
            }
            MarkdownStyle style = (MarkdownStyle) cachedStyle;
            // Parsing depends only on the text's change bit. A new style, streaming flag or
            // callback reuses the remembered block list.
            int textChanged = ($dirty2 & 0xe) == 4 ? 1 : 0;
            Object cachedBlocks = $composer.rememberedValue();
            if (textChanged != 0 || cachedBlocks == empty) {
                // Split the text into blocks, line by line
                Regex listItemPattern = MarkdownParser.listItemPattern;
                ArrayList blocks = new ArrayList<>();
                // Windows line endings are turned into plain newlines first, so no carriage return
                // is left at the end of a line for the patterns or for code text.
                List lines = StringsKt.split(StringsKt.replace(text, "\r\n", "\n", false), new char[]{'\n'}, false, 0);
                StringBuilder paragraph = new StringBuilder();
                int lineIndex = 0;
                // Each pass handles one construct starting at lineIndex. Branches that read
                // several lines advance lineIndex themselves and continue, while single-line cases
                // fall through to the shared increment at the bottom. The order is fixed: fence,
                // blank, heading, rule, quote, table, list item, then paragraph, so a line that
                // matches an earlier test never reaches a later one.
                while (lineIndex < lines.size()) {
                    String line = (String) lines.get(lineIndex);
                    MatchResult fenceMatch = MarkdownParser.fencePattern.matchEntire(line);
                    if (fenceMatch != null) {
                        // Any paragraph still waiting is flushed before a new block, so blocks
                        // keep the order of the text.
                        MarkdownParser.flushParagraph(paragraph, blocks);
                        String fence = (String) fenceMatch.getGroupValues().get(1);
                        // The language tag is lowercased with the root locale, so Kotlin and
                        // KOTLIN give the same label and highlighting.
                        String language = ((String) fenceMatch.getGroupValues().get(2)).toLowerCase(Locale.ROOT);
                        StringBuilder code = new StringBuilder();
                        // Steps past the opening fence line, so the body starts on the next line.
                        lineIndex++;
                        boolean closed;
                        fenceLoop: while (true) {
                            // Reaching the end without a closing fence leaves closed false while
                            // keeping everything read so far. An unclosed fence therefore always
                            // ends the text and is always the last block.
                            if (lineIndex >= lines.size()) {
                                closed = false;
                                break;
                            }
                            // A closing line must, once trimmed, start with the whole opening
                            // fence and then contain only more of the fence's first character. For
                            // example, with fence ```, the line ```` closes the block, while ```js
                            // or ``` x stays as code. A shorter run than the opening fence never
                            // closes it.
                            if (StringsKt.startsWith(StringsKt.trim((String) lines.get(lineIndex)).toString(), fence, false)) {
                                String trimmed = StringsKt.trim((String) lines.get(lineIndex)).toString();
                                char[] fenceChars = {fence.charAt(0)};
                                int length = trimmed.length();
                                int scan = 0;
                                // A closing fence holds only fence characters
                                while (true) {
                                    CharSequence rest;
                                    if (scan < length) {
                                        if (ArraysKt.contains(fenceChars, trimmed.charAt(scan))) {
                                            scan++;
                                            continue;
                                        }
                                        rest = trimmed.subSequence(scan, trimmed.length());
                                    } else {
                                        rest = "";
                                    }
                                    if (StringsKt.isBlank(rest.toString())) {
                                        lineIndex++;
                                        closed = true;
                                        break fenceLoop;
                                    }
                                    break;
                                }
                            }
                            // Code lines keep their original indentation, and each one is followed
                            // by a newline.
                            code.append((String) lines.get(lineIndex));
                            code.append('\n');
                            lineIndex++;
                        }
                        // Only trailing newlines are removed, so leading blank lines and trailing
                        // spaces inside the code remain.
                        String codeText = StringsKt.trimEnd(code.toString(), new char[]{'\n'});
                        blocks.add(new CodeBlock(language, codeText, closed));
                    } else {
                        // A blank line ends the current paragraph and adds no block of its own.
                        if (StringsKt.isBlank(line)) {
                            MarkdownParser.flushParagraph(paragraph, blocks);
                        } else {
                            MatchResult headingMatch = MarkdownParser.headingPattern.matchEntire(line);
                            if (headingMatch != null) {
                                MarkdownParser.flushParagraph(paragraph, blocks);
                                // The heading level is the length of group 1, and the heading text
                                // is group 2.
                                int level = ((String) headingMatch.getGroupValues().get(1)).length();
                                String headingText = (String) headingMatch.getGroupValues().get(2);
                                blocks.add(new Heading(headingText, level));
                            } else {
                                Regex rulePattern = MarkdownParser.rulePattern;
                                // A line that matches rulePattern flushes the paragraph and
                                // becomes a rule. It is tested before quotes and list items, so a
                                // line that matches both becomes a rule.
                                if (!rulePattern.toPattern().matcher(line).matches()) {
                                    if (StringsKt.startsWith(StringsKt.trimStart((CharSequence) line).toString(), ">", false)) {
                                        MarkdownParser.flushParagraph(paragraph, blocks);
                                        StringBuilder quote = new StringBuilder();
                                        // Takes every following line whose first non-space
                                        // character is >, removing that > and at most one space.
                                        // The first line without > ends the quote. For example,
                                        // the lines > a and >b give the text a and b on two lines.
                                        for (; lineIndex < lines.size()
                                                && StringsKt.startsWith(StringsKt.trimStart((CharSequence) (String) lines.get(lineIndex)).toString(), ">", false); lineIndex++) {
                                            quote.append(StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trimStart((CharSequence) (String) lines.get(lineIndex)).toString(), ">"),
                                                    " "));
                                            quote.append('\n');
                                        }
                                        // Trimming removes the newline after the last quoted line,
                                        // along with any blank quoted lines at either end.
                                        String quoteText = StringsKt.trim(quote.toString()).toString();
                                        blocks.add(new Blockquote(quoteText));
                                        continue;
                                    }
                                    // A line containing | starts a table only when the very next
                                    // line matches the separator pattern. Otherwise the line is
                                    // tested as a list item, or it joins the paragraph.
                                    if (StringsKt.contains(line, '|', false)) {
                                        int nextIndex = lineIndex + 1;
                                        if (nextIndex < lines.size()) {
                                            Regex separatorPattern = MarkdownParser.tableSeparatorPattern;
                                            CharSequence separator = (CharSequence) lines.get(nextIndex);
                                            if (separatorPattern.toPattern().matcher(separator).matches()) {
                                                MarkdownParser.flushParagraph(paragraph, blocks);
                                                ArrayList headers = MarkdownParser.splitTableRow(line);
                                                // Skips the header and separator lines. Body rows
                                                // then continue while lines still contain | and are
                                                // not blank.
                                                lineIndex += 2;
                                                ArrayList rows = new ArrayList<>();
                                                for (; lineIndex < lines.size() && StringsKt.contains((CharSequence) lines.get(lineIndex), '|', false)
                                                        && !StringsKt.isBlank((CharSequence) lines.get(lineIndex)); lineIndex++) {
                                                    rows.add(MarkdownParser.splitTableRow((String) lines.get(lineIndex)));
                                                }
                                                blocks.add(new Table(headers, rows));
                                                continue;
                                            }
                                        }
                                    }
                                    MatchResult itemMatch = listItemPattern.matchEntire(line);
                                    if (itemMatch != null) {
                                        MarkdownParser.flushParagraph(paragraph, blocks);
                                        // Group 2 is the marker, group 1 the leading indentation
                                        // and group 3 the item text.
                                        CharSequence marker = (CharSequence) itemMatch.getGroupValues().get(2);
                                        // An empty marker throws, in the same way as taking the
                                        // first character of an empty sequence.
                                        if (marker.length() == 0) {
                                            throw new NoSuchElementException("Char sequence is empty.");
                                        }
                                        // The first item's marker alone decides whether the whole
                                        // list is ordered.
                                        boolean ordered = Character.isDigit(marker.charAt(0));
                                        int start;
                                        if (ordered) {
                                            // Parse the starting number of the ordered list, falling back to 1
                                            String digits = StringsKt.dropLast((String) itemMatch.getGroupValues().get(2), 1);
                                            CharsKt.checkRadix(10);
                                            int length = digits.length();
                                            Integer parsed;
                                            // A base-10 parse that returns null on failure. It
                                            // builds the value as a negative number and checks the
                                            // bounds before each multiply and each subtract,
                                            // breaking to null on a non-digit or on overflow. An
                                            // ordered marker starts with a digit, so the sign
                                            // branches are never reached from here.
                                            parse: {
                                                invalid: {
                                                    if (length != 0) {
                                                        char first = digits.charAt(0);
                                                        int compared = Intrinsics.compare(first, 48);
                                                        int limit = -2147483647;
                                                        int position;
                                                        int negative;
                                                        if (compared < 0) {
                                                            if (length == 1) {
                                                                break invalid;
                                                            }
                                                            if (first != '+') {
                                                                if (first != '-') {
                                                                    break invalid;
                                                                }
                                                                limit = Integer.MIN_VALUE;
                                                                position = 1;
                                                                negative = 1;
                                                            } else {
                                                                position = 1;
                                                                negative = 0;
                                                            }
                                                        } else {
                                                            position = 0;
                                                            negative = 0;
                                                        }
                                                        int limitBeforeMultiply = -59652323;
                                                        int result = 0;
                                                        while (true) {
                                                            if (position >= length) {
                                                                if (negative != 0) {
                                                                    parsed = result;
                                                                    break parse;
                                                                }
                                                                parsed = -result;
                                                                break parse;
                                                            }
                                                            int digit = Character.digit((int) digits.charAt(position), 10);
                                                            if (digit < 0) {
                                                                break;
                                                            }
                                                            if (result < limitBeforeMultiply) {
                                                                if (limitBeforeMultiply != -59652323) {
                                                                    break;
                                                                }
                                                                limitBeforeMultiply = limit / 10;
                                                                if (result < limitBeforeMultiply) {
                                                                    break;
                                                                }
                                                            }
                                                            int shifted = result * 10;
                                                            if (shifted < limit + digit) {
                                                                break;
                                                            }
                                                            result = shifted - digit;
                                                            position++;
                                                        }
                                                    }
                                                }
                                                parsed = null;
                                            }
                                            // A failed parse, such as a number too large for an
                                            // int, falls back to start 1.
                                            if (parsed != null) {
                                                start = parsed;
                                            } else {
                                                start = 1;
                                            }
                                        } else {
                                            start = 1;
                                        }
                                        // The item loop starts at the same line, so the first item
                                        // is matched again here and recorded like any other item.
                                        ArrayList items = new ArrayList<>();
                                        // Any later line that matches the item pattern joins this
                                        // list, whatever its marker. For example, 1. a followed by
                                        // - b makes one ordered list in which b, at depth 0, is
                                        // numbered 2.
                                        while (lineIndex < lines.size()) {
                                            MatchResult nextItem = listItemPattern.matchEntire((CharSequence) lines.get(lineIndex));
                                            if (nextItem != null) {
                                                // Depth counts leading indentation, with a tab
                                                // counted as four spaces and two columns per level,
                                                // capped at 4. For example, four spaces give depth
                                                // 2, and three tabs give 12 columns, so 6, capped to
                                                // 4.
                                                int depth = StringsKt.replace((String) nextItem.getGroupValues().get(1), "\t", "    ", false).length()
                                                        / 2;
                                                if (depth > 4) {
                                                    depth = 4;
                                                }
                                                Integer boxedDepth = depth;
                                                Object itemText = nextItem.getGroupValues().get(3);
                                                items.add(new Pair(boxedDepth, itemText));
                                                lineIndex++;
                                                continue;
                                            }
                                            // Indented continuation lines join the previous item
                                            if (StringsKt.isBlank((CharSequence) lines.get(lineIndex))
                                                    || !StringsKt.startsWith((String) lines.get(lineIndex), "  ", false) || items.isEmpty()) {
                                                // A blank line or a line without two leading spaces
                                                // ends the list. A blank line therefore splits a
                                                // Markdown list into two blocks, and a later ordered
                                                // part is numbered from its own marker.
                                                break;
                                            }
                                            Pair last = (Pair) CollectionsKt.last(items);
                                            int lastDepth = ((Number) last.getFirst()).intValue();
                                            String lastText = (String) last.getSecond();
                                            int lastIndex = items.size() - 1;
                                            Integer boxedLastDepth = lastDepth;
                                            // The continuation is trimmed and joined with one
                                            // space, keeping the item's depth. For example, item a
                                            // plus the line "   b" becomes a b.
                                            String joined = lastText + " " + StringsKt.trim((String) lines.get(lineIndex)).toString();
                                            items.set(lastIndex, new Pair(boxedLastDepth, joined));
                                            lineIndex++;
                                        }
                                        blocks.add(new ListBlock(ordered, start, items));
                                        continue;
                                    }
                                    // Lines that match nothing else are gathered in the paragraph
                                    // buffer, each followed by a newline, until flushParagraph is
                                    // next called.
                                    paragraph.append(line);
                                    paragraph.append('\n');
                                    lineIndex++;
                                    continue;
                                }
                                MarkdownParser.flushParagraph(paragraph, blocks);
                                blocks.add(HorizontalRule.INSTANCE);
                            }
                        }
                        // Shared increment for the single-line cases: a blank line, a heading or a
                        // rule.
                        lineIndex++;
                    }
                }
                // Flushes the last paragraph, because the text may end without a blank line.
                MarkdownParser.flushParagraph(paragraph, blocks);
                // Stores the new list, so later passes with unchanged text skip parsing
                // altogether.
                $composer.updateRememberedValue(blocks);
                cachedBlocks = blocks;
            }
            List blocks = (List) cachedBlocks;
            ArrangementAlign alignment = new ArrangementAlign((byte) 0);
            // Blocks stack with 8 of spacing between them.
            MeasurePolicy columnPolicy = Columns.policy(new SpacedArrangement(8.0F, alignment), Alignments.START, $composer, 6);
            int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize($composer, currentModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                $composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, $composer, columnPolicy);
            NodeUpdater.set(UiNode.SET_LOCALS, $composer, localMap);
            Integer keyHash = compositeKeyHash;
            NodeUpdater.set(UiNode.SET_KEY_HASH, $composer, keyHash);
            NodeUpdater.applyKeyHash($composer);
            NodeUpdater.set(UiNode.SET_MODIFIER, $composer, materialized);
            $composer.startReplaceGroup(1227010605);
            Iterator iterator = blocks.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // Guards the running index against int overflow before it is compared with the
                // last position.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // isLast is true only for the final block while streaming, which is where an
                // unclosed fence can appear. Only the callback's change bits are passed through.
                // The other slots are left at 0, so each child compares its own arguments.
                MarkdownBlockRenderer((MarkdownBlock) item, style, isStreaming && index == blocks.size() - 1, callback, $composer, $dirty2 & 0x1c00);
                index = nextIndex;
            }
            $composer.end(false);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures text, modifier, streaming flag, callback and both masks, so the call can be
            // run again on its own.
            endRestartGroup.block = new MarkdownTextCallback(text, currentModifier, isStreaming, callback, $changed, $default);
        }
    }

    /**
     * Appends text to builder, turning each match of inlinePattern into styled output. Bold,
     * strikethrough, italic and link text are parsed again by recursion, so these nest. Inline
     * code and bare URLs are appended as they are. The text between matches has \* and \_ turned
     * back into * and _.
     */
    public static final void appendInlineMarkdown(AnnotatedStringBuilder builder, String text, MarkdownStyle style) {
        Sequence matches = inlinePattern.findAll(text, 0);
        Iterator iterator = matches.iterator();
        // position is the first character of text that has not been appended yet.
        int position = 0;
        while (iterator.hasNext()) {
            MatchResult match = (MatchResult) iterator.next();
            if (match.getRange().getFirst() >= position) {
                // Before each match, the plain text up to it is unescaped. Only \* and \_ change,
                // and any other backslash stays.
                builder.c(StringsKt.replace(StringsKt.replace(text.substring(position, match.getRange().getFirst()), "\\*", "*", false), "\\_", "_", false));
                List groups = match.getGroupValues();
                // Group 2 has content only when the code alternative matched, because its lazy
                // body needs at least one character. The code is trimmed and padded with one space
                // on each side, so `a b ` is appended as " a b ", colored with highlightColor at
                // 13.5 sp on the surface color.
                if (((CharSequence) groups.get(2)).length() > 0) {
                    Object monospace = w22.c;
                    long fontSize = TextUnits.sp(13.5);
                    long background = style.surfaceColor;
                    long color = style.highlightColor;
                    // The index returned by f is handed to d in a finally block. This keeps each
                    // pair matched even if appending throws, and every styled branch below has the
                    // same shape.
                    int styleIndex = builder.f(new SpanStyle(color, fontSize, null, null, null, monospace, null, 0L, null, null, null, background, null, null, 63452));
                    try {
                        builder.c(" " + StringsKt.trim((String) groups.get(2)).toString() + " ");
                    } finally {
                        builder.d(styleIndex);
                    }
                } else if (((CharSequence) groups.get(3)).length() > 0 || ((CharSequence) groups.get(4)).length() > 0) {
                    FontWeightSpec bold = FontWeightSpec.bold;
                    int styleIndex = builder.f(new SpanStyle(0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65531));
                    try {
                        CharSequence inner = (CharSequence) groups.get(3);
                        if (inner.length() == 0) {
                            inner = (String) groups.get(4);
                        }
                        appendInlineMarkdown(builder, (String) inner, style);
                    } finally {
                        builder.d(styleIndex);
                    }
                } else if (((CharSequence) groups.get(5)).length() > 0) {
                    TextDecoration lineThrough = new TextDecoration(2);
                    int styleIndex = builder.f(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, lineThrough, null,
                            61439));
                    try {
                        appendInlineMarkdown(builder, (String) groups.get(5), style);
                    } finally {
                        builder.d(styleIndex);
                    }
                } else if (((CharSequence) groups.get(6)).length() > 0 || ((CharSequence) groups.get(7)).length() > 0) {
                    FontStyle italic = new FontStyle(1);
                    int styleIndex = builder.f(new SpanStyle(0L, 0L, null, italic, null, null, null, 0L, null, null, null, 0L, null, null,
                            65527));
                    try {
                        CharSequence inner = (CharSequence) groups.get(6);
                        if (inner.length() == 0) {
                            inner = (String) groups.get(7);
                        }
                        appendInlineMarkdown(builder, (String) inner, style);
                    } finally {
                        builder.d(styleIndex);
                    }
                } else {
                    // All remaining matches are links, with text in group 8 and target in group 9,
                    // or bare URLs in group 10. An image written with a leading ! lands here too
                    // and is handled through its alt text.
                    int linkTextLength = ((CharSequence) groups.get(8)).length();
                    TextDecoration underline = new TextDecoration(1);
                    if (linkTextLength > 0) {
                        String href = (String) groups.get(9);
                        // Only web and mail targets become clickable links
                        if (!StringsKt.startsWith(href, "http://", false) && !StringsKt.startsWith(href, "https://", false)
                                && !StringsKt.startsWith(href, "mailto:", false)) {
                            // Any other target, such as a relative path, keeps only the link text,
                            // which is still parsed, and drops the target.
                            appendInlineMarkdown(builder, (String) groups.get(8), style);
                        } else {
                            // Links are drawn in highlightColor with an underline. The annotation
                            // holds the full target.
                            long color = style.highlightColor;
                            SpanStyle linkStyle = new SpanStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null,
                                    61438);
                            TextLinkStyles linkStyles = new TextLinkStyles(linkStyle, null, null, null);
                            int linkIndex = builder.e(new LinkAnnotationUrl(href, linkStyles));
                            try {
                                appendInlineMarkdown(builder, (String) groups.get(8), style);
                            } finally {
                                builder.d(linkIndex);
                            }
                        }
                    } else if (((CharSequence) groups.get(10)).length() > 0) {
                        String url = (String) groups.get(10);
                        if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)
                                && !StringsKt.startsWith(url, "mailto:", false)) {
                            String shortUrl = StringsKt.removePrefix(StringsKt.removePrefix((String) groups.get(10), "https://"), "http://");
                            if (shortUrl.length() > 48) {
                                shortUrl = StringsKt.take(shortUrl, 45).concat("\u2026");
                            }
                            builder.c(shortUrl);
                        } else {
                            long color = style.highlightColor;
                            SpanStyle linkStyle = new SpanStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null,
                                    61438);
                            TextLinkStyles linkStyles = new TextLinkStyles(linkStyle, null, null, null);
                            int linkIndex = builder.e(new LinkAnnotationUrl(url, linkStyles));
                            try {
                                // The shown text drops the scheme. Past 48 characters it keeps the
                                // first 45 plus an ellipsis, so a 60-character address shows as 46
                                // characters, while the annotation keeps the full URL.
                                String shortUrl = StringsKt.removePrefix(StringsKt.removePrefix((String) groups.get(10), "https://"), "http://");
                                if (shortUrl.length() > 48) {
                                    shortUrl = StringsKt.take(shortUrl, 45) + "\u2026";
                                }
                                builder.c(shortUrl);
                            } finally {
                                builder.d(linkIndex);
                            }
                        }
                    }
                }
                // The next slice starts after the match. getLast is inclusive, hence the plus one.
                position = match.getRange().getLast() + 1;
            }
        }
        // Appends the unescaped text after the last match. With no matches at all, this appends
        // the whole text.
        if (position < text.length()) {
            builder.c(StringsKt.replace(StringsKt.replace(text.substring(position), "\\*", "*", false), "\\_", "_", false));
        }
    }

    /**
     * A fresh builder for each call gives every heading, paragraph, list item and table cell its
     * own styled string. The result is what builder.g() returns once appending is done.
     */
    public static final AnnotatedString renderMarkdown(String text, MarkdownStyle style) {
        AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
        appendInlineMarkdown(builder, text, style);
        return builder.g();
    }
}
