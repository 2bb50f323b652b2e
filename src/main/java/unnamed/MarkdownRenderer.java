package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders Markdown text as a column of blocks. MarkdownText parses lines into blocks,
 * MarkdownBlockRenderer draws each block, and appendInlineMarkdown styles spans within a line.
 */
public abstract class MarkdownRenderer {

    // Groups: 1-2 inline code, 3-4 bold, 5 strikethrough, 6-7 italic, 8-9 link text and target, 10 bare URL
    public static final qg1 inlinePattern = new qg1("(`+)(.+?)\\1|\\*\\*(.+?)\\*\\*|__(.+?)__|~~(.+?)~~|(?<![\\w*])\\*(?!\\s)(.+?)(?<!\\s)\\*(?![\\w*])|(?<![\\w_])_(?!\\s)(.+?)(?<!\\s)_(?![\\w_])|!?\\[([^\\]]+)]\\((\\S+?)(?:\\s+\"[^\"]*\")?\\)|(https?://[^\\s<>()\\[\\]]+[^\\s<>()\\[\\].,;:!?'\"])");

    public static final void MarkdownBlockRenderer(MarkdownBlock block, MarkdownStyle style, boolean isLast, td0 onOpenInPreview, me0 $composer, int $changed) {
        wg0 rectangleShape = ll0.n0;
        pu setModifier = p2.B;
        pu setCompositeKeyHash = p2.E;
        pu setResolvedCompositionLocals = p2.C;
        pu setMeasurePolicy = p2.D;
        mj alignStart = p2.s;
        nj alignTop = p2.p;
        tf arrangeStart = dd2.e;
        $composer.W(203948501);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? $composer.f(block) : $composer.h(block)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(style) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.g(isLast) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.h(onOpenInPreview) ? 2048 : 1024;
        }
        // Each parameter's check above sets the low value of a pair (2, 16, 128 or 1024) or the
        // high one. 0x493 masks those bits plus bit 0. The second argument is false only when all
        // four low values are set and bit 0 is clear, since 2 + 16 + 128 + 1024 = 1170.
        if ($composer.N($dirty & 1, ($dirty & 0x493) != 1170)) {
            a60 localTypography = n62.a;
            q22 bodyStyle = ((l62) $composer.j(localTypography)).j;
            long textColor = style.textColor;
            long highlightColor = style.highlightColor;
            q22 baseStyle = q22.a(bodyStyle, textColor, 0L, null, null, 0L, cj1.i(24), null, 16646142);
            boolean isHeading = block instanceof Heading;
            iy0 baseModifier = iy0.a;
            if (isHeading) {
                $composer.V(-1573978585);
                Heading heading = (Heading) block;
                int level = heading.level;
                ne headingText = renderMarkdown(heading.text, style);
                // Levels 1 and 2 get extra top spacing, 6 instead of 2.
                ly0 padding = fw0.C(baseModifier, 0.0F, level <= 2 ? 6.0F : 2.0F, 0.0F, 0.0F, 13);
                q22 headingStyle;
                // Levels 3 and deeper all share the third typography style.
                if (level != 1) {
                    if (level != 2) {
                        $composer.V(-1573971200);
                        headingStyle = ((l62) $composer.j(localTypography)).h;
                    } else {
                        $composer.V(-1573972641);
                        headingStyle = ((l62) $composer.j(localTypography)).g;
                    }
                } else {
                    $composer.V(-1573974078);
                    headingStyle = ((l62) $composer.j(localTypography)).f;
                }
                $composer.p(false);
                w12.c(headingText, padding, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                        q22.a(headingStyle, style.textColor, 0L, null, null, 0L, 0L, null, 16777214), $composer, 0, 0, 262140);
                $composer.p(false);
            } else if (block instanceof Paragraph) {
                $composer.V(-1573969222);
                w12.c(renderMarkdown(((Paragraph) block).text, style), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, baseStyle, $composer, 0, 0, 262142);
                $composer.p(false);
            } else {
                boolean isBlockquote = block instanceof Blockquote;
                ck0 nodeFactory = jo0.T;
                if (isBlockquote) {
                    $composer.V(-1573966958);
                    ly0 rowModifier = fw0.t(yr1.a);
                    zi1 rowPolicy = yi1.a(arrangeStart, alignTop, $composer, 0);
                    int compositeKeyHash = Long.hashCode($composer.T);
                    za1 localMap = $composer.l();
                    ly0 materialized = jm.I($composer, rowModifier);
                    $composer.Y();
                    if ($composer.S) {
                        $composer.k(nodeFactory);
                    } else {
                        $composer.h0();
                    }
                    pk1.A(setMeasurePolicy, $composer, rowPolicy);
                    pk1.A(setResolvedCompositionLocals, $composer, localMap);
                    v4.q(compositeKeyHash, $composer, setCompositeKeyHash, $composer);
                    pk1.A(setModifier, $composer, materialized);
                    // Quote bar on the left
                    uk.a(h8.o(tn.q(yr1.j(baseModifier, 3.0F).d(yr1.b), vi1.a(2.0F)), nr.b(0.5F, highlightColor), rectangleShape), $composer, 0);
                    // The quoted text is parsed again as full Markdown, so lists, code and nested
                    // quotes inside a quote render as blocks. $default 12 = 4 | 8 makes
                    // isStreaming false and the callback null. A code block inside a quote
                    // therefore never shows the progress indicator or the workspace action. The
                    // value 48 marks the modifier bits as already settled.
                    MarkdownText(((Blockquote) block).text, fw0.C(baseModifier, 12.0F, 0.0F, 0.0F, 0.0F, 14), false, null, $composer, 48, 12);
                    $composer.p(true);
                    $composer.p(false);
                } else if (block instanceof ListBlock) {
                    $composer.V(-1573957465);
                    ds columnPolicy = bs.a(new wf(4.0F, new sf((byte) 0)), alignStart, $composer, 6);
                    int compositeKeyHash = Long.hashCode($composer.T);
                    za1 localMap = $composer.l();
                    ly0 materialized = jm.I($composer, baseModifier);
                    $composer.Y();
                    if ($composer.S) {
                        $composer.k(nodeFactory);
                    } else {
                        $composer.h0();
                    }
                    pk1.A(setMeasurePolicy, $composer, columnPolicy);
                    pk1.A(setResolvedCompositionLocals, $composer, localMap);
                    v4.q(compositeKeyHash, $composer, setCompositeKeyHash, $composer);
                    pk1.A(setModifier, $composer, materialized);
                    ListBlock listBlock = (ListBlock) block;
                    boolean ordered = listBlock.ordered;
                    int number = listBlock.start;
                    $composer.V(-96231025);
                    ArrayList items = listBlock.items;
                    int size = items.size();
                    int index = 0;
                    while (index < size) {
                        Object item = items.get(index);
                        index++;
                        c91 entry = (c91) item;
                        int depth = ((Number) entry.e).intValue();
                        String itemText = (String) entry.f;
                        Pattern pattern = Pattern.compile("^\\[([ xX])]\\s+(.*)");
                        Matcher matcher = pattern.matcher(itemText);
                        dw0 taskMatch = !matcher.matches() ? null : new dw0(matcher, itemText);
                        // Each depth level indents the row by 16.
                        ly0 indent = fw0.C(baseModifier, depth * 16, 0.0F, 0.0F, 0.0F, 14);
                        zi1 rowPolicy = yi1.a(arrangeStart, alignTop, $composer, 0);
                        int rowKeyHash = Long.hashCode($composer.T);
                        za1 rowLocalMap = $composer.l();
                        ly0 rowMaterialized = jm.I($composer, indent);
                        $composer.Y();
                        if ($composer.S) {
                            $composer.k(nodeFactory);
                        } else {
                            $composer.h0();
                        }
                        pk1.A(setMeasurePolicy, $composer, rowPolicy);
                        pk1.A(setResolvedCompositionLocals, $composer, rowLocalMap);
                        v4.q(rowKeyHash, $composer, setCompositeKeyHash, $composer);
                        pk1.A(setModifier, $composer, rowMaterialized);
                        int nextNumber;
                        String marker;
                        if (taskMatch != null) {
                            // Task items never advance the number. An ordered list that mixes
                            // tasks and numbered items keeps its numbers consecutive.
                            marker = aw1.K((CharSequence) ((cw0) taskMatch.a()).get(1)) ? "\u2610" : "\u2611";
                            nextNumber = number;
                        } else if (ordered && depth == 0) {
                            nextNumber = number + 1;
                            marker = number + ".";
                        } else {
                            marker = depth == 0 ? "\u2022" : "\u25e6";
                            nextNumber = number;
                        }
                        w12.b(marker, yr1.l(baseModifier, 0.0F, 2), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                q22.a(baseStyle, ordered ? style.accentColor : highlightColor, 0L, null, null, 0L, 0L, null, 16777214), $composer, 48, 0, 131068);
                        String content;
                        // If the task pattern matched but captured no content, the whole item text
                        // is shown.
                        if (taskMatch == null || (content = (String) ((cw0) taskMatch.a()).get(2)) == null) {
                            content = itemText;
                        }
                        w12.c(renderMarkdown(content, style), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, baseStyle, $composer, 0, 0, 262142);
                        $composer.p(true);
                        number = nextNumber;
                    }
                    $composer.p(false);
                    $composer.p(true);
                    $composer.p(false);
                } else if (block instanceof CodeBlock) {
                    $composer.V(-1573932211);
                    CodeBlock codeBlock = (CodeBlock) block;
                    // A code block counts as still streaming only if it is the last block and its
                    // closing fence has not arrived yet.
                    CodeBlockComposable(codeBlock.language, codeBlock.code, isLast && !codeBlock.closed, onOpenInPreview, $composer, $dirty & 0x1c00);
                    $composer.p(false);
                } else if (block instanceof Table) {
                    $composer.V(-1573928619);
                    ly0 tableModifier = kl0.D(h8.s(tn.q(yr1.a, vi1.a(10.0F)), 1.0F, style.borderColor, vi1.a(10.0F)), kl0.C($composer), false);
                    nw0 boxPolicy = uk.c(p2.g, false);
                    int compositeKeyHash = Long.hashCode($composer.T);
                    za1 localMap = $composer.l();
                    ly0 materialized = jm.I($composer, tableModifier);
                    $composer.Y();
                    if ($composer.S) {
                        $composer.k(nodeFactory);
                    } else {
                        $composer.h0();
                    }
                    pk1.A(setMeasurePolicy, $composer, boxPolicy);
                    pk1.A(setResolvedCompositionLocals, $composer, localMap);
                    v4.q(compositeKeyHash, $composer, setCompositeKeyHash, $composer);
                    pk1.A(setModifier, $composer, materialized);
                    ds columnPolicy = bs.a(dd2.g, alignStart, $composer, 0);
                    int columnKeyHash = Long.hashCode($composer.T);
                    za1 columnLocalMap = $composer.l();
                    ly0 columnMaterialized = jm.I($composer, baseModifier);
                    $composer.Y();
                    if ($composer.S) {
                        $composer.k(nodeFactory);
                    } else {
                        $composer.h0();
                    }
                    pk1.A(setMeasurePolicy, $composer, columnPolicy);
                    pk1.A(setResolvedCompositionLocals, $composer, columnLocalMap);
                    v4.q(columnKeyHash, $composer, setCompositeKeyHash, $composer);
                    pk1.A(setModifier, $composer, columnMaterialized);
                    Table table = (Table) block;
                    ArrayList rows = table.rows;
                    ArrayList headers = table.headers;
                    int headerCount = headers.size();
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
                    // The column count is the larger of the header count and the widest row.
                    // Shorter rows are padded with empty cells below.
                    int columnCount = Math.max(headerCount, widest != null ? widest.intValue() : 0);
                    // The header row is placed first, so rowIndex 0 is always the header. It gets
                    // the surface background and the bold weight.
                    ArrayList allRows = hr.D0(dn.R(headers), rows);
                    $composer.V(346109263);
                    int rowCount = allRows.size();
                    int rowIndex = 0;
                    int position = 0;
                    while (position < rowCount) {
                        Object rowObject = allRows.get(position);
                        position++;
                        int nextRowIndex = rowIndex + 1;
                        // rowIndex starts at 0 and only grows, so this branch is reached only if
                        // the counter wraps past Integer.MAX_VALUE.
                        if (rowIndex < 0) {
                            dn.l0();
                            throw null;
                        }
                        List row = (List) rowObject;
                        long background;
                        if (rowIndex == 0) {
                            background = style.surfaceColor;
                        } else {
                            background = nr.f;
                        }
                        ly0 rowModifier = h8.o(baseModifier, background, rectangleShape);
                        zi1 rowPolicy = yi1.a(arrangeStart, alignTop, $composer, 0);
                        int rowKeyHash = Long.hashCode($composer.T);
                        za1 rowLocalMap = $composer.l();
                        ly0 rowMaterialized = jm.I($composer, rowModifier);
                        $composer.Y();
                        if ($composer.S) {
                            $composer.k(nodeFactory);
                        } else {
                            $composer.h0();
                        }
                        pk1.A(setMeasurePolicy, $composer, rowPolicy);
                        pk1.A(setResolvedCompositionLocals, $composer, rowLocalMap);
                        v4.q(rowKeyHash, $composer, setCompositeKeyHash, $composer);
                        pk1.A(setModifier, $composer, rowMaterialized);
                        $composer.V(211408518);
                        for (int column = 0; column < columnCount; column++) {
                            w12.c(renderMarkdown((String) (column >= 0 && column < row.size() ? row.get(column) : ""), style),
                                    fw0.z(yr1.k(baseModifier, 90.0F, 260.0F), 10.0F, 7.0F), 0L, 0L, 0L, 0L, 0, false, 0, 0, null,
                                    null,
                                    q22.a(((l62) $composer.j(n62.a)).k, style.textColor, 0L, rowIndex == 0 ? wc0.k : wc0.i, null, 0L, 0L, null,
                                            16777210), $composer, 48, 0, 262140);
                        }
                        $composer.p(false);
                        $composer.p(true);
                        // Dividers go between rows only, never after the last one.
                        if (rowIndex < allRows.size() - 1) {
                            $composer.V(-1022297302);
                            h8.h(null, 0.0F, style.borderColor, $composer, 0, 3);
                        } else {
                            $composer.V(-1626411653);
                        }
                        $composer.p(false);
                        rowIndex = nextRowIndex;
                    }
                    $composer.p(false);
                    $composer.p(true);
                    $composer.p(true);
                    $composer.p(false);
                } else {
                    if (!ll0.G(block, HorizontalRule.INSTANCE)) {
                        $composer.V(-1573977438);
                        $composer.p(false);
                        sf.r();
                        return;
                    }
                    $composer.V(-1573897061);
                    h8.h(fw0.A(baseModifier, 0.0F, 6.0F, 1), 0.0F, style.borderColor, $composer, 6, 2);
                    $composer.p(false);
                }
            }
        } else {
            $composer.Q();
        }
        tf1 endRestartGroup = $composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RenderCallback(block, style, isLast, onOpenInPreview, $changed, (byte) 0);
        }
    }

    public static final void CodeBlockComposable(String language, String code, boolean isLast, td0 onOpenInPreview, me0 $composer, int $changed) {
        String label = language;
        $composer.W(798999092);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(language) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(code) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.g(isLast) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.h(onOpenInPreview) ? 2048 : 1024;
        }
        if ($composer.N($dirty & 1, ($dirty & 0x493) != 1170)) {
            AstroColors colors = ll0.Q($composer);
            boolean dark = colors.dark;
            int codeBits = $dirty & 0x70;
            int languageBits = $dirty & 0xe;
            // The values 4 and 32 are the ones set above when the checks on language and code
            // return true. Highlighting is recomputed only when one of those changes, when the
            // dark flag changes, or when nothing is cached yet.
            boolean inputsChanged = codeBits == 32 | languageBits == 4;
            boolean invalid = $composer.g(dark) | inputsChanged;
            Object highlighted = $composer.K();
            uk1 empty = lv.a;
            if (invalid || highlighted == empty) {
                highlighted = SyntaxHighlighter.highlight(code, language, colors.dark);
                $composer.e0(highlighted);
            }
            ne highlightedCode = (ne) highlighted;
            h90 fillMaxWidth = yr1.a;
            ly0 containerModifier = h8.s(h8.o(tn.q(fillMaxWidth, vi1.a(12.0F)), colors.surface, ll0.n0), 1.0F, colors.border, vi1.a(12.0F));
            ds columnPolicy = bs.a(dd2.g, p2.s, $composer, 0);
            int compositeKeyHash = Long.hashCode($composer.T);
            za1 localMap = $composer.l();
            ly0 materialized = jm.I($composer, containerModifier);
            $composer.Y();
            boolean inserting = $composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                $composer.k(nodeFactory);
            } else {
                $composer.h0();
            }
            pu setMeasurePolicy = p2.D;
            pk1.A(setMeasurePolicy, $composer, columnPolicy);
            pu setResolvedCompositionLocals = p2.C;
            pk1.A(setResolvedCompositionLocals, $composer, localMap);
            Integer keyHash = compositeKeyHash;
            pu setCompositeKeyHash = p2.E;
            pk1.A(setCompositeKeyHash, $composer, keyHash);
            pk1.x($composer);
            pu setModifier = p2.B;
            pk1.A(setModifier, $composer, materialized);
            ly0 headerPadding = fw0.C(fillMaxWidth, 12.0F, 0.0F, 2.0F, 0.0F, 10);
            nj centerVertically = p2.q;
            zi1 rowPolicy = yi1.a(dd2.e, centerVertically, $composer, 48);
            int rowKeyHash = Long.hashCode($composer.T);
            za1 rowLocalMap = $composer.l();
            ly0 rowMaterialized = jm.I($composer, headerPadding);
            $composer.Y();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.h0();
            }
            pk1.A(setMeasurePolicy, $composer, rowPolicy);
            pk1.A(setResolvedCompositionLocals, $composer, rowLocalMap);
            v4.q(rowKeyHash, $composer, setCompositeKeyHash, $composer);
            pk1.A(setModifier, $composer, rowMaterialized);
            // A fence without a language still gets a visible label.
            String languageLabel = language.length() == 0 ? "text" : label;
            a60 localTypography = n62.a;
            q22 labelStyle = ((l62) $composer.j(localTypography)).o;
            long labelColor = colors.mutedText;
            w12.b(languageLabel, new zo0(1.0F, true), labelColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, $composer, 0, 0, 131064);
            if (isLast) {
                // Still streaming: show a progress indicator instead of the workspace action
                $composer.V(844583512);
                ll0.y(0, 0, colors.mutedText, $composer);
                al1.a($composer, yr1.j(iy0.a, 8.0F));
            } else {
                $composer.V(844641172);
            }
            $composer.p(false);
            // The workspace action is hidden while the block is still streaming, and also when no
            // callback was supplied.
            if (onOpenInPreview != null && !isLast) {
                $composer.V(719984710);
                ph0 openIcon = (ph0) IconLibrary.workspaceIcon.getValue();
                String openLabel = StringResources.localized("Open in Workspace", new Object[0]);
                // The open action captures language, code and the callback. It is rebuilt when any
                // of the three changes; 2048 is the callback's value from the check above.
                int openChanged = (languageBits == 4 ? 1 : 0) | (($dirty & 0x1c00) == 2048 ? 1 : 0) | (codeBits == 32 ? 1 : 0);
                Object onOpen = $composer.K();
                if (openChanged != 0 || onOpen == empty) {
                    onOpen = new SwitchTask(onOpenInPreview, language, code, (byte) 15);
                    $composer.e0(onOpen);
                }
                ll0.m(openIcon, openLabel, (ed0) onOpen, null, 0L, false, 16.0F, $composer, 1572864, 56);
            } else {
                $composer.V(844774100);
            }
            $composer.p(false);
            ph0 copyIcon = (ph0) IconLibrary.copyIcon.getValue();
            String copyLabel = StringResources.localized("Copy code", new Object[0]);
            // The copy action captures only the code, so only a code change rebuilds it.
            int copyChanged = codeBits == 32 ? 1 : 0;
            Object onCopy = $composer.K();
            if (copyChanged != 0 || onCopy == empty) {
                onCopy = new CopyAction(code, (byte) 5);
                $composer.e0(onCopy);
            }
            ll0.m(copyIcon, copyLabel, (ed0) onCopy, null, 0L, false, 16.0F, $composer, 1572864, 56);
            $composer.p(true);
            ly0 codeModifier = fw0.C(kl0.D(fillMaxWidth, kl0.C($composer), false), 12.0F, 0.0F, 12.0F, 12.0F, 2);
            nw0 boxPolicy = uk.c(p2.g, false);
            int boxKeyHash = Long.hashCode($composer.T);
            za1 boxLocalMap = $composer.l();
            ly0 boxMaterialized = jm.I($composer, codeModifier);
            $composer.Y();
            if ($composer.S) {
                $composer.k(nodeFactory);
            } else {
                $composer.h0();
            }
            pk1.A(setMeasurePolicy, $composer, boxPolicy);
            pk1.A(setResolvedCompositionLocals, $composer, boxLocalMap);
            v4.q(boxKeyHash, $composer, setCompositeKeyHash, $composer);
            pk1.A(setModifier, $composer, boxMaterialized);
            q22 codeBaseStyle = ((l62) $composer.j(localTypography)).k;
            zb0 monospace = w22.c;
            long fontSize = cj1.i(13);
            long lineHeight = cj1.i(19);
            w12.c(highlightedCode, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                    q22.a(codeBaseStyle, colors.text, fontSize, null, monospace, 0L, lineHeight, null, 16646108), $composer, 0, 3072, 253950);
            $composer.p(true);
            $composer.p(true);
        } else {
            $composer.Q();
        }
        tf1 endRestartGroup = $composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RenderCallback(language, code, isLast, onOpenInPreview, $changed, (byte) 1);
        }
    }

    public static final void MarkdownText(String text, ly0 modifier, boolean isStreaming, td0 onOpenInPreview, me0 $composer, int $changed, int $default) {
        $composer.W(1002684069);
        int $dirty = ($composer.f(text) ? 4 : 2) | $changed;
        // Each bit of $default marks a parameter the caller omitted. 2 is the modifier, 4 is
        // isStreaming and 8 is the callback. Omitted ones are marked settled in $dirty, and their
        // defaults are applied below.
        int modifierDefault = $default & 2;
        ly0 currentModifier;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
            currentModifier = modifier;
        } else if (($changed & 0x30) == 0) {
            currentModifier = modifier;
            $dirty |= $composer.f(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int streamingDefault = $default & 4;
        int $dirty2;
        if (streamingDefault != 0) {
            $dirty2 = $dirty | 0x180;
        } else {
            $dirty2 = $dirty | ($composer.g(isStreaming) ? 256 : 128);
        }
        int callbackDefault = $default & 8;
        td0 callback;
        if (callbackDefault != 0) {
            $dirty2 |= 0xc00;
            callback = onOpenInPreview;
        } else if (($changed & 0xc00) == 0) {
            callback = onOpenInPreview;
            $dirty2 |= $composer.h(onOpenInPreview) ? 2048 : 1024;
        } else {
            callback = onOpenInPreview;
        }
        if ($composer.N($dirty2 & 1, ($dirty2 & 0x493) != 1170)) {
            // Defaults are substituted only inside the executing branch, after the dirty bits were
            // computed from the raw arguments.
            if (modifierDefault != 0) {
                currentModifier = iy0.a;
            }
            if (streamingDefault != 0) {
                isStreaming = false;
            }
            if (callbackDefault != 0) {
                callback = null;
            }
            AstroColors colors = ll0.Q($composer);
            boolean colorsChanged = $composer.f(colors);
            Object cachedStyle = $composer.K();
            uk1 empty = lv.a;
            // The style is rebuilt only when the colour set changes, so unchanged colours reuse
            // one MarkdownStyle instance.
            if (colorsChanged || cachedStyle == empty) {
                long text1 = colors.text;
                long accent = colors.accent;
                long highlight = colors.highlight;
                long surface = colors.surface;
                long border = colors.border;
                cachedStyle = new MarkdownStyle(text1, accent, highlight, surface, border);
                $composer.e0(cachedStyle);
            }
            MarkdownStyle style = (MarkdownStyle) cachedStyle;
            int textChanged = ($dirty2 & 0xe) == 4 ? 1 : 0;
            Object cachedBlocks = $composer.K();
            // Parsing runs again only when the text itself changed; value 4 is set when the check
            // on text returns true. Style-only changes reuse the cached block list.
            if (textChanged != 0 || cachedBlocks == empty) {
                // Split the text into blocks, line by line
                qg1 listItemPattern = MarkdownParser.listItemPattern;
                ArrayList blocks = new ArrayList<>();
                List lines = aw1.P(hw1.z(text, "\r\n", "\n"), new char[]{'\n'});
                StringBuilder paragraph = new StringBuilder();
                int lineIndex = 0;
                while (lineIndex < lines.size()) {
                    String line = (String) lines.get(lineIndex);
                    // Lines are checked in a fixed order: fence, blank, heading, rule, quote,
                    // table, list, and finally paragraph. A line that matches an earlier test
                    // never reaches a later one.
                    dw0 fenceMatch = MarkdownParser.fencePattern.d(line);
                    if (fenceMatch != null) {
                        // Each non-paragraph block first flushes the pending paragraph, so text
                        // keeps its position relative to the block.
                        MarkdownParser.flushParagraph(paragraph, blocks);
                        String fence = (String) ((cw0) fenceMatch.a()).get(1);
                        // Locale.ROOT keeps the lowercased language independent of the device
                        // locale.
                        String language = ((String) ((cw0) fenceMatch.a()).get(2)).toLowerCase(Locale.ROOT);
                        StringBuilder code = new StringBuilder();
                        lineIndex++;
                        boolean closed;
                        fenceLoop: while (true) {
                            // An unclosed fence swallows every remaining line as code and is
                            // marked not closed. The renderer uses that flag for the streaming
                            // indicator.
                            if (lineIndex >= lines.size()) {
                                closed = false;
                                break;
                            }
                            if (hw1.A(aw1.W((String) lines.get(lineIndex)).toString(), fence, false)) {
                                String trimmed = aw1.W((String) lines.get(lineIndex)).toString();
                                // Only the first character of the opening fence is scanned for. A
                                // longer run of the same character also closes the block.
                                char[] fenceChars = {fence.charAt(0)};
                                int length = trimmed.length();
                                int scan = 0;
                                // A closing fence holds only fence characters
                                while (true) {
                                    CharSequence rest;
                                    if (scan < length) {
                                        if (hg.S(fenceChars, trimmed.charAt(scan))) {
                                            scan++;
                                            continue;
                                        }
                                        rest = trimmed.subSequence(scan, trimmed.length());
                                    } else {
                                        rest = "";
                                    }
                                    if (aw1.K(rest.toString())) {
                                        lineIndex++;
                                        closed = true;
                                        break fenceLoop;
                                    }
                                    break;
                                }
                            }
                            // A line that fails the closing test is kept verbatim as code,
                            // including its indentation.
                            code.append((String) lines.get(lineIndex));
                            code.append('\n');
                            lineIndex++;
                        }
                        String codeText = aw1.Y(code.toString(), '\n');
                        blocks.add(new CodeBlock(language, codeText, closed));
                    } else {
                        if (aw1.K(line)) {
                            MarkdownParser.flushParagraph(paragraph, blocks);
                        } else {
                            dw0 headingMatch = MarkdownParser.headingPattern.d(line);
                            if (headingMatch != null) {
                                MarkdownParser.flushParagraph(paragraph, blocks);
                                int level = ((String) ((cw0) headingMatch.a()).get(1)).length();
                                String headingText = (String) ((cw0) headingMatch.a()).get(2);
                                blocks.add(new Heading(headingText, level));
                            } else {
                                qg1 rulePattern = MarkdownParser.rulePattern;
                                // The rule test comes before the list test, so a line that could
                                // be read as either becomes a horizontal rule.
                                if (!rulePattern.e.matcher(line).matches()) {
                                    if (hw1.A(aw1.Z(line).toString(), ">", false)) {
                                        MarkdownParser.flushParagraph(paragraph, blocks);
                                        StringBuilder quote = new StringBuilder();
                                        // Consecutive quoted lines form one Blockquote, and a line
                                        // that fails the test ends it. The loop advances lineIndex
                                        // itself, hence the continue below.
                                        for (; lineIndex < lines.size()
                                                && hw1.A(aw1.Z((String) lines.get(lineIndex)).toString(), ">", false); lineIndex++) {
                                            quote.append(aw1.N(aw1.N(aw1.Z((String) lines.get(lineIndex)).toString(), ">"),
                                                    " "));
                                            quote.append('\n');
                                        }
                                        String quoteText = aw1.W(quote.toString()).toString();
                                        blocks.add(new Blockquote(quoteText));
                                        continue;
                                    }
                                    // A line containing '|' starts a table only when the next line
                                    // exists and matches the separator pattern. Otherwise the line
                                    // falls through to the list and paragraph checks.
                                    if (aw1.C(line, '|')) {
                                        int nextIndex = lineIndex + 1;
                                        if (nextIndex < lines.size()) {
                                            qg1 separatorPattern = MarkdownParser.tableSeparatorPattern;
                                            CharSequence separator = (CharSequence) lines.get(nextIndex);
                                            if (separatorPattern.e.matcher(separator).matches()) {
                                                MarkdownParser.flushParagraph(paragraph, blocks);
                                                ArrayList headers = MarkdownParser.splitTableRow(line);
                                                // Skips the header and separator lines. Rows then
                                                // continue until a blank line or a line without '|'.
                                                lineIndex += 2;
                                                ArrayList rows = new ArrayList<>();
                                                for (; lineIndex < lines.size() && aw1.C((CharSequence) lines.get(lineIndex), '|')
                                                        && !aw1.K((CharSequence) lines.get(lineIndex)); lineIndex++) {
                                                    rows.add(MarkdownParser.splitTableRow((String) lines.get(lineIndex)));
                                                }
                                                blocks.add(new Table(headers, rows));
                                                continue;
                                            }
                                        }
                                    }
                                    dw0 itemMatch = listItemPattern.d(line);
                                    if (itemMatch != null) {
                                        MarkdownParser.flushParagraph(paragraph, blocks);
                                        CharSequence marker = (CharSequence) ((cw0) itemMatch.a()).get(2);
                                        // Guards the charAt(0) below. An item whose marker group
                                        // is empty aborts parsing with this exception.
                                        if (marker.length() == 0) {
                                            throw new NoSuchElementException("Char sequence is empty.");
                                        }
                                        // Whether the list is ordered, and its start number, come
                                        // from the first item only. Later items join the same list
                                        // whatever their marker.
                                        boolean ordered = Character.isDigit(marker.charAt(0));
                                        int start;
                                        if (ordered) {
                                            // Parse the starting number of the ordered list, falling back to 1
                                            String digits = aw1.E((String) ((cw0) itemMatch.a()).get(2));
                                            jm.j(10);
                                            int length = digits.length();
                                            Integer parsed;
                                            parse: {
                                                invalid: {
                                                    if (length != 0) {
                                                        char first = digits.charAt(0);
                                                        int compared = ll0.J(first, 48);
                                                        int limit = -2147483647;
                                                        int position;
                                                        int negative;
                                                        // A leading '+' or '-' is accepted only when more
                                                        // characters follow. A lone sign, or any other
                                                        // non-digit first character, yields no number.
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
                                                        // The parse accumulates negatively so that
                                                        // Integer.MIN_VALUE can be reached without overflow.
                                                        // This starting threshold is coarse. Only once
                                                        // result drops below it is the exact bound, limit /
                                                        // 10, computed and checked: -214748364 when there is
                                                        // no sign, -214748364 for '-' as well.
                                                        int limitBeforeMultiply = -59652323;
                                                        int result = 0;
                                                        while (true) {
                                                            if (position >= length) {
                                                                if (negative != 0) {
                                                                    parsed = result;
                                                                    break parse;
                                                                }
                                                                // Without a '-' sign the negative total is flipped
                                                                // back. "12" ends with result -12 and parses to 12.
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
                                                            // Rejects the digit when it would carry result past
                                                            // the limit. For example, "2147483648" fails at the
                                                            // last digit: -2147483640 is below -2147483647 + 8,
                                                            // so the parse yields null and the list starts at 1.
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
                                            // Any unparsable or overflowing start number falls
                                            // back to 1 rather than failing the parse.
                                            if (parsed != null) {
                                                start = parsed;
                                            } else {
                                                start = 1;
                                            }
                                        } else {
                                            start = 1;
                                        }
                                        ArrayList items = new ArrayList<>();
                                        while (lineIndex < lines.size()) {
                                            dw0 nextItem = listItemPattern.d((CharSequence) lines.get(lineIndex));
                                            if (nextItem != null) {
                                                int depth = hw1.z((String) ((cw0) nextItem.a()).get(1), "\t", "    ").length()
                                                        / 2;
                                                // Depth is half the indentation length, so two
                                                // columns make one level; for example, four spaces
                                                // give depth 2. The depth never exceeds 4.
                                                if (depth > 4) {
                                                    depth = 4;
                                                }
                                                Integer boxedDepth = depth;
                                                Object itemText = ((cw0) nextItem.a()).get(3);
                                                items.add(new c91(boxedDepth, itemText));
                                                lineIndex++;
                                                continue;
                                            }
                                            // Indented continuation lines join the previous item
                                            if (aw1.K((CharSequence) lines.get(lineIndex))
                                                    || !hw1.A((String) lines.get(lineIndex), "  ", false) || items.isEmpty()) {
                                                break;
                                            }
                                            c91 last = (c91) hr.A0(items);
                                            int lastDepth = ((Number) last.e).intValue();
                                            String lastText = (String) last.f;
                                            int lastIndex = items.size() - 1;
                                            Integer boxedLastDepth = lastDepth;
                                            String joined = lastText + " " + aw1.W((String) lines.get(lineIndex)).toString();
                                            items.set(lastIndex, new c91(boxedLastDepth, joined));
                                            lineIndex++;
                                        }
                                        blocks.add(new ListBlock(ordered, start, items));
                                        continue;
                                    }
                                    paragraph.append(line);
                                    paragraph.append('\n');
                                    lineIndex++;
                                    continue;
                                }
                                MarkdownParser.flushParagraph(paragraph, blocks);
                                blocks.add(HorizontalRule.INSTANCE);
                            }
                        }
                        // Only blank lines, headings and rules reach this increment. Every other
                        // branch advances lineIndex itself and continues.
                        lineIndex++;
                    }
                }
                // Text left over after the last line still becomes a paragraph.
                MarkdownParser.flushParagraph(paragraph, blocks);
                $composer.e0(blocks);
                cachedBlocks = blocks;
            }
            List blocks = (List) cachedBlocks;
            sf alignment = new sf((byte) 0);
            ds columnPolicy = bs.a(new wf(8.0F, alignment), p2.s, $composer, 6);
            int compositeKeyHash = Long.hashCode($composer.T);
            za1 localMap = $composer.l();
            ly0 materialized = jm.I($composer, currentModifier);
            $composer.Y();
            if ($composer.S) {
                $composer.k(jo0.T);
            } else {
                $composer.h0();
            }
            pk1.A(p2.D, $composer, columnPolicy);
            pk1.A(p2.C, $composer, localMap);
            Integer keyHash = compositeKeyHash;
            pk1.A(p2.E, $composer, keyHash);
            pk1.x($composer);
            pk1.A(p2.B, $composer, materialized);
            $composer.V(1227010605);
            Iterator iterator = blocks.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    dn.l0();
                    throw null;
                }
                // Only the final block receives the streaming flag, so only an unclosed code block
                // at the very end shows progress. The callback bits sit at 0x1c00 in both
                // signatures, so they pass through without shifting.
                MarkdownBlockRenderer((MarkdownBlock) item, style, isStreaming && index == blocks.size() - 1, callback, $composer, $dirty2 & 0x1c00);
                index = nextIndex;
            }
            $composer.p(false);
            $composer.p(true);
        } else {
            $composer.Q();
        }
        tf1 endRestartGroup = $composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new MarkdownTextCallback(text, currentModifier, isStreaming, callback, $changed, $default);
        }
    }

    public static final void appendInlineMarkdown(le builder, String text, MarkdownStyle style) {
        d10 matches = qg1.c(inlinePattern, text);
        se0 iterator = new se0(matches);
        int position = 0;
        while (iterator.hasNext()) {
            dw0 match = (dw0) iterator.next();
            // A match that starts before the current position is skipped. Text already emitted is
            // therefore never output twice.
            if (match.b().e >= position) {
                // Escaped \* and \_ lose their backslash only in plain runs between matches.
                // Inline code keeps its text as written.
                builder.c(hw1.z(hw1.z(text.substring(position, match.b().e), "\\*", "*"), "\\_", "_"));
                cw0 groups = (cw0) match.a();
                if (((CharSequence) groups.get(2)).length() > 0) {
                    zb0 monospace = w22.c;
                    long fontSize = cj1.h(13.5);
                    long background = style.surfaceColor;
                    long color = style.highlightColor;
                    int styleIndex = builder.f(new qu1(color, fontSize, null, null, null, monospace, null, 0L, null, null, null, background, null, null, 63452));
                    // The finally call with the returned index runs even if the nested append
                    // throws. Every opened style is closed, and nested styles stack.
                    try {
                        // Inline code is padded with one space on each side, so its background
                        // extends past the glyphs.
                        builder.c(" " + aw1.W((String) groups.get(2)).toString() + " ");
                    } finally {
                        builder.d(styleIndex);
                    }
                } else if (((CharSequence) groups.get(3)).length() > 0 || ((CharSequence) groups.get(4)).length() > 0) {
                    wc0 bold = wc0.k;
                    int styleIndex = builder.f(new qu1(0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null,
                            65531));
                    try {
                        CharSequence inner = (CharSequence) groups.get(3);
                        if (inner.length() == 0) {
                            inner = (String) groups.get(4);
                        }
                        // Bold content is parsed again, so italic, links or code inside it still
                        // apply.
                        appendInlineMarkdown(builder, (String) inner, style);
                    } finally {
                        builder.d(styleIndex);
                    }
                } else if (((CharSequence) groups.get(5)).length() > 0) {
                    tz1 lineThrough = tz1.d;
                    int styleIndex = builder.f(new qu1(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, lineThrough, null,
                            61439));
                    try {
                        appendInlineMarkdown(builder, (String) groups.get(5), style);
                    } finally {
                        builder.d(styleIndex);
                    }
                } else if (((CharSequence) groups.get(6)).length() > 0 || ((CharSequence) groups.get(7)).length() > 0) {
                    sc0 italic = new sc0(1);
                    int styleIndex = builder.f(new qu1(0L, 0L, null, italic, null, null, null, 0L, null, null, null, 0L, null, null,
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
                    int linkTextLength = ((CharSequence) groups.get(8)).length();
                    tz1 underline = tz1.c;
                    if (linkTextLength > 0) {
                        String href = (String) groups.get(9);
                        // Only web and mail targets become clickable links
                        if (!hw1.A(href, "http://", false) && !hw1.A(href, "https://", false)
                                && !hw1.A(href, "mailto:", false)) {
                            appendInlineMarkdown(builder, (String) groups.get(8), style);
                        } else {
                            long color = style.highlightColor;
                            qu1 linkStyle = new qu1(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null,
                                    61438);
                            e22 linkStyles = new e22(linkStyle, null, null, null);
                            int linkIndex = builder.e(new ts0(href, linkStyles));
                            try {
                                appendInlineMarkdown(builder, (String) groups.get(8), style);
                            } finally {
                                builder.d(linkIndex);
                            }
                        }
                    } else if (((CharSequence) groups.get(10)).length() > 0) {
                        String url = (String) groups.get(10);
                        if (!hw1.A(url, "http://", false) && !hw1.A(url, "https://", false)
                                && !hw1.A(url, "mailto:", false)) {
                            String shortUrl = aw1.N(aw1.N((String) groups.get(10), "https://"), "http://");
                            // Display text longer than 48 characters is cut to 45 characters plus
                            // an ellipsis. A 60-character URL therefore shows as 46 characters.
                            if (shortUrl.length() > 48) {
                                shortUrl = aw1.U(shortUrl, 45).concat("\u2026");
                            }
                            builder.c(shortUrl);
                        } else {
                            long color = style.highlightColor;
                            qu1 linkStyle = new qu1(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null,
                                    61438);
                            e22 linkStyles = new e22(linkStyle, null, null, null);
                            int linkIndex = builder.e(new ts0(url, linkStyles));
                            try {
                                String shortUrl = aw1.N(aw1.N((String) groups.get(10), "https://"), "http://");
                                if (shortUrl.length() > 48) {
                                    shortUrl = aw1.U(shortUrl, 45) + "\u2026";
                                }
                                builder.c(shortUrl);
                            } finally {
                                builder.d(linkIndex);
                            }
                        }
                    }
                }
                // The next plain run starts one past the value in f.
                position = match.b().f + 1;
            }
        }
        if (position < text.length()) {
            builder.c(hw1.z(hw1.z(text.substring(position), "\\*", "*"), "\\_", "_"));
        }
    }

    /**
     * Builds the styled text for one line or cell. Empty text yields an empty result, because the
     * loops in appendInlineMarkdown never run.
     */
    public static final ne renderMarkdown(String text, MarkdownStyle style) {
        le builder = new le();
        appendInlineMarkdown(builder, text, style);
        return builder.g();
    }
}
