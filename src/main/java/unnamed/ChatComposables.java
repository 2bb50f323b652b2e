/*
 * Builds the chat screen with Jetpack Compose and turns picked files and pictures into data the
 * chat can send. renderChatScreen is the root. It reads the shared ChatViewModel, preferences and
 * store from AstroApp.instance and draws a top bar. Below that comes either renderWelcome or a
 * lazy message list, then renderInputBar, then any open model picker, rename dialog or delete
 * dialog. renderUserMessage and renderAssistantMessage each draw one turn, and the assistant side
 * branches into renderBrainProgress, renderActionCard, renderAnswerActions and
 * renderFeedbackDialog. Every composable follows the same pattern: a restart group, change bits
 * per parameter, state and callbacks kept with rememberedValue, and a restart block that calls it
 * again with the same arguments. readImageAttachment, readDocumentText and queryDisplayName run
 * outside composition and report failures through the app's UI message.
 */
package unnamed;

import androidx.compose.runtime.MutableLongState;

import androidx.compose.runtime.SnapshotLongStateKt;

import androidx.compose.runtime.MutableIntState;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import io.github.dranelin.astroai.AstroApp;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds only static members. Each composable takes a ComposeContext and an int of change bits as
 * explicit arguments, which is the calling convention the Compose runtime uses for composable
 * functions. Callers must pass 0 when they have no change information, and the method then checks
 * its parameters itself.
 */
public abstract class ChatComposables {

    /**
     * renderInputBar takes the first entry whose e equals prefs.mode and shows its f through I18n.tr.
     * Ids must therefore stay unique, and the lookup falls back to "General" for an id missing
     * here.
     */
    public static final List<Pair> modeOptions = CollectionsKt.listOf(new Pair[]{new Pair("general", "General"), new Pair("coding", "Coding"), new Pair("writing", "Writing"), new Pair("research", "Research"), new Pair("tutor", "Tutor"), new Pair("planning", "Planning")});

    /**
     * Lower-case extensions that readDocumentText decodes on the device as UTF-8. Any other
     * extension, and a name with no dot, goes to the /api/extract request instead. The extension
     * is lower-cased before the lookup, so "README.MD" matches "md". Only the part after the last
     * dot counts, so "notes.backup.txt" matches "txt".
     */
    public static final Set<String> textExtensions = SetsKt.setOf(new String[]{"txt", "md", "markdown", "csv", "tsv", "json", "xml", "html", "htm", "css", "js", "ts", "py", "java", "kt", "c", "cpp", "h", "hpp", "cs", "go", "rs", "rb", "php", "sh", "yaml", "yml", "toml", "ini", "log", "sql", "srt", "tex", "swift", "dart", "lua", "r"});

    /**
     * Loads the picture at uri and limits its longer side to 1280 px. It returns a new Pair built
     * from the display name and a "data:image/jpeg;base64," URI. It returns null after a user
     * message when the picture cannot be opened or decoded.
     */
    public static final Pair readImageAttachment(Uri uri) {
        // One try covers the whole method, and its catch rethrows through sneakyThrow. Exceptions
        // from the resolver or the decoder therefore reach the caller as they are. Only a null
        // stream or an undecodable picture ends in the user message and a null result.
        try {
            ContentResolver contentResolver = AstroApp.instance.getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This is a bounds-only pass. BitmapFactory fills outWidth and outHeight without
            // allocating pixels, so the sample size can be chosen before the full decode loads the
            // picture into memory.
            options.inJustDecodeBounds = true;
            InputStream openInputStream2 = contentResolver.openInputStream(uri);
            if (openInputStream2 != null) {
                try {
                    // With inJustDecodeBounds set, decodeStream returns no bitmap. The result is
                    // ignored and only the filled-in options are read afterwards.
                    BitmapFactory.decodeStream(openInputStream2, null, options);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(openInputStream2, th);
                    }
                }
                // This close runs only on the normal path. The throwing path passes the stream to
                // CloseableKt.closeFinally instead.
                openInputStream2.close();
            }
            // Double the sample size until the longer side fits in 2560 px
            int i;
            // Integer division with a power-of-two step. Example: a 6000x4000 photo gives 6000/1 >
            // 2560, then 6000/2 = 3000 > 2560, then 6000/4 = 1500, which stops the loop with i =
            // 4. A picture whose bounds could not be read leaves both sizes at their defaults and
            // keeps i = 1.
            for (i = 1; Math.max(options.outWidth, options.outHeight) / i > 2560; i *= 2) {
            }
            // A second stream is opened because the bounds pass has already read the first one and
            // closed it.
            InputStream openInputStream = contentResolver.openInputStream(uri);
            if (openInputStream != null) {
                Bitmap bitmap;
                try {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    // The decoder keeps about one pixel in i along each side. In the 6000x4000
                    // example the bitmap comes out near 1500x1000, which keeps memory low before
                    // the exact resize.
                    options2.inSampleSize = i;
                    bitmap = BitmapFactory.decodeStream(openInputStream, null, options2);
                } catch (Throwable th3) {
                    try {
                        throw th3;
                    } finally {
                        CloseableKt.closeFinally(openInputStream, th3);
                    }
                }
                openInputStream.close();
                if (bitmap != null) {
                    // fMin is capped at 1, so a bitmap already within 1280 px on its longer side
                    // is not enlarged. Example: 1500x1000 gives 1280/1500 ≈ 0.853, and truncation
                    // to int yields a 1280x853 bitmap.
                    float fMin = Math.min(1.0F, 1280.0F / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                    if (fMin < 1.0F) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * fMin), (int) (bitmap.getHeight() * fMin), true);
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The picture is always re-encoded as JPEG at quality 85, whatever its source
                    // format, which matches the image/jpeg label of the data URI built below.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // The display name is looked up only after a successful decode, so a failed
                    // picture costs no extra resolver query.
                    String strQueryDisplayName = queryDisplayName(uri);
                    // Flag 2 is Base64.NO_WRAP, which keeps the encoded bytes on one line with no
                    // line breaks inside the data URI.
                    String dataUri = "data:image/jpeg;base64," + Base64.encodeToString(byteArray, 2);
                    return new Pair(strQueryDisplayName, dataUri);
                }
            }
            // Reached when either openInputStream returns null or decodeStream returns null, as it
            // does for content that is not a picture. The caller then gets null and the message
            // has already been shown.
            AstroApp.instance.getUi().showMessage(I18n.tr("Could not open the photo"));
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Two reserved ids are mapped to fixed translated labels before any lookup. "brain" and "auto"
     * therefore never reach the backend list, even if a model with such an id exists there.
     */
    public static final String modelDisplayName(String str) {
        if (str.equals("brain")) {
            return I18n.tr("One Brain");
        }
        if (str.equals("auto")) {
            return I18n.tr("Auto");
        }
        // A linear search over the backend's model JSON objects. The first object whose "id" text
        // equals str wins, and an empty list goes straight to the prefix fallback below.
        ArrayList models = AstroApp.instance.getBackend().getModels();
        int size = models.size();
        int index = 0;
        Object match;
        // The do-while reads the element at index and then advances index before the test. match
        // therefore holds the element just compared. When index reaches size, match is set to null
        // and the loop breaks out.
        do {
            if (index >= size) {
                match = null;
                break;
            }
            match = models.get(index);
            index++;
        } while (!JsonUtils.text((JSONObject) match, "id", Integer.MAX_VALUE).equals(str));
        JSONObject model = (JSONObject) match;
        if (model != null) {
            String name = JsonUtils.text(model, "name", Integer.MAX_VALUE);
            // An empty "name" falls back to "label". The label can itself be empty, and then an
            // empty string is returned rather than the raw id.
            return name.length() == 0 ? JsonUtils.text(model, "label", Integer.MAX_VALUE) : name;
        }
        // Fall back to the part after the provider prefix
        int colon = StringsKt.indexOf(str, ':', 0, false);
        if (colon == -1) {
            return str;
        }
        colon++;
        // Example: "prov:fast-1" has its first colon at 4, so the substring from 5 gives "fast-1".
        // "a:b:c" gives "b:c" because only the first colon counts, and an id without a colon is
        // returned unchanged.
        return str.substring(colon, str.length());
    }

    /**
     * Asks the content resolver for the _display_name column and reads the first row. A null
     * cursor, an empty cursor, a null column value or an Exception from the query each leave
     * string null, which leads to the URI-based fallback.
     */
    public static final String queryDisplayName(Uri uri) {
        String string;
        try {
            Cursor cursor = AstroApp.instance.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursor == null) {
                string = null;
            } else {
                try {
                    // moveToFirst is false for a cursor with no rows, which yields null rather
                    // than an exception from getString.
                    string = cursor.moveToFirst() ? cursor.getString(0) : null;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(cursor, th);
                    }
                }
                // The cursor is closed here on the normal path. The throwing path closes it
                // through CloseableKt.closeFinally before the exception leaves.
                cursor.close();
            }
        } catch (Exception unused) {
            string = null;
        }
        if (string == null) {
            String lastPathSegment = uri.getLastPathSegment();
            String strR = null;
            if (lastPathSegment != null) {
                // Only the text after the last '/' of the decoded last segment is kept, so a
                // segment such as "primary:Docs/report.pdf" yields "report.pdf". A segment with no
                // '/' is kept whole, because the segment itself is also the value used when the
                // delimiter is missing.
                strR = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment);
            }
            // With no path segment at all the name becomes "file". The method therefore never
            // returns null, which readImageAttachment and readDocumentText rely on when they use
            // the name.
            string = strR == null ? "file" : strR;
        }
        return string;
    }

    /**
     * Returns a KnowledgeFile holding the display name and the extracted text, or null after a
     * user message. As in readImageAttachment, exceptions from the stream or the extraction
     * request are rethrown through sneakyThrow rather than shown as a message.
     */
    public static final KnowledgeFile readDocumentText(Uri uri) {
        try {
            // The name is resolved first because it drives both the extension test and the text of
            // every message below.
            String strQueryDisplayName = queryDisplayName(uri);
            InputStream openInputStream = AstroApp.instance.getContentResolver().openInputStream(uri);
            if (openInputStream != null) {
                byte[] bArrJ;
                try {
                    // At most one byte over the 20 MB limit is read, which is enough for the size
                    // check below to reject a larger file.
                    bArrJ = readAtMost(openInputStream, 20971520 + 1);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(openInputStream, th);
                    }
                }
                openInputStream.close();
                // Example: a file of exactly 20971520 bytes (20 × 1024 × 1024) passes. With one
                // byte more, readAtMost returns 20971521 bytes and the too-big message is shown.
                // The limit is counted in bytes, not characters.
                if (bArrJ.length <= 20971520) {
                    // Locale.ROOT keeps the lower-casing independent of the device language. A
                    // name without a dot gives "" here, which is not in textExtensions, so such a
                    // file is sent for extraction.
                    String lowerCase = StringsKt.substringAfterLast(strQueryDisplayName, '.', "").toLowerCase(Locale.ROOT);
                    String str;
                    if (textExtensions.contains(lowerCase)) {
                        // Text types are decoded on the device with no server round trip. String
                        // decoding with a Charset replaces byte sequences that are not valid UTF-8
                        // with replacement characters instead of failing.
                        str = new String(bArrJ, Charsets.UTF_8);
                    } else {
                        // Other formats are sent to the server for text extraction
                        Pair[] fields = new Pair[2];
                        fields[0] = new Pair("filename", strQueryDisplayName);
                        String strEncodeToString = Base64.encodeToString(bArrJ, 2);
                        fields[1] = new Pair("data_base64", strEncodeToString);
                        // The request body is a JSON object with the two fields above, and only
                        // the "text" field of the response is kept. The whole file, up to 20 MB,
                        // is Base64-encoded into that body, so the body is about a third larger
                        // than the file.
                        str = JsonUtils.text(AstroApiClient.sendRequest("POST", "/api/extract", JsonUtils.obj(fields), 120000, MapsKt.emptyMap()), "text", Integer.MAX_VALUE);
                    }
                    // A blank result counts as no text. This includes whitespace-only content from
                    // a local text file as well as an empty "text" from the server.
                    if (!StringsKt.isBlank(str)) {
                        // StringsKt.take keeps at most the first 400000 chars and returns shorter
                        // text unchanged. The KnowledgeFile therefore never holds more than that,
                        // however large the source was.
                        return new KnowledgeFile(strQueryDisplayName, StringsKt.take(str, 400000));
                    }
                    AstroApp.instance.getUi().showMessage(I18n.tr("No text found in #", strQueryDisplayName));
                    return null;
                }
                AstroApp.instance.getUi().showMessage(I18n.tr("# is too big (max 20 MB)", strQueryDisplayName));
                return null;
            }
            AstroApp.instance.getUi().showMessage(I18n.tr("Could not read the file"));
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Draws the empty-chat screen: logo, time-of-day greeting, tagline, six starter prompt chips
     * and a pill that starts live voice. Its only input is the change-bit argument, so what it
     * shows depends on the clock, the workspace name and translations read during composition.
     */
    public static final void renderWelcome(int changed, ComposeContext composer) {
        composer.startRestartGroup(-2135095782);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            // Field 11 is Calendar.HOUR_OF_DAY, a value from 0 to 23 in the device's default time
            // zone.
            int hour = Calendar.getInstance().get(11);
            // The workspace name is trimmed before use. A name of only spaces becomes "", and the
            // greeting then stands alone without a comma.
            String userName = StringsKt.trim(AstroApp.instance.getPrefs().workspaceName.get()).toString();
            String greeting;
            // Hours 5–11 give morning and 12–17 give afternoon. Every other hour, including 0–4
            // after midnight, gives evening. Example: 17:59 shows "Good afternoon" and 18:00 "Good
            // evening". Each branch opens its own replace group with a distinct key, so a change
            // of greeting replaces that group's content.
            if (5 <= hour && hour < 12) {
                composer.startReplaceGroup(1167326731);
                greeting = I18n.tr("Good morning", new Object[0]);
            } else if (12 <= hour && hour < 18) {
                composer.startReplaceGroup(1167327757);
                greeting = I18n.tr("Good afternoon", new Object[0]);
            } else {
                composer.startReplaceGroup(1167328683);
                greeting = I18n.tr("Good evening", new Object[0]);
            }
            // Closes whichever of the three replace groups was opened. Every branch must open
            // exactly one group for this single end to stay balanced.
            composer.end(false);
            // Only the labels go through I18n.tr. The prompt texts are kept exactly as written.
            Pair[] prompts = new Pair[6];
            String explainLabel = I18n.tr("Explain a hard idea simply", new Object[0]);
            prompts[0] = new Pair(explainLabel, "Explain how vaccines train the immune system, simply.");
            String codeLabel = I18n.tr("Write and run code", new Object[0]);
            prompts[1] = new Pair(codeLabel, "Write a Python function that checks if a word is a palindrome, with tests.");
            String planLabel = I18n.tr("Plan my week", new Object[0]);
            prompts[2] = new Pair(planLabel, "Help me plan a balanced week: work, study, sport and rest.");
            String rememberLabel = I18n.tr("Remember something", new Object[0]);
            prompts[3] = new Pair(rememberLabel, "Remind me tomorrow at 9 to call the bank.");
            String summariseLabel = I18n.tr("Summarise a web page", new Object[0]);
            prompts[4] = new Pair(summariseLabel, "Summarise https://en.wikipedia.org/wiki/Sahara in 5 bullet points.");
            String languageLabel = I18n.tr("Practise a language", new Object[0]);
            prompts[5] = new Pair(languageLabel, "Let's practise French conversation. Correct my mistakes gently.");
            List listS = CollectionsKt.listOf(prompts);
            UiModifier screenModifier = MathUtils.padding(Modifiers.FILL_SIZE, 24.0F);
            Alignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            // A column centred on both axes, inside 24 of padding on every side. Its policy,
            // composition locals, key hash and materialized modifier are written to the node
            // created or reused just below.
            MeasurePolicy columnPolicy = Columns.policy(Arrangements.CENTER, centerHorizontally, composer, 54);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, screenModifier);
            // Emits one layout node. While the composer is inserting, a new node comes from
            // UiNode.CONSTRUCTOR. Otherwise the existing node is reused and the NodeUpdater.set
            // calls update it. Every startReusableNode in this file is matched by a later
            // end(true) that closes the node.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // The 84-unit logo heads the column, and fixed-height spacers separate it from the
            // headline, tagline, chips and live pill.
            AgentUiKt.Logo(84.0F, false, null, composer, 6, 6);
            UiModifier modifier = EmptyModifier.INSTANCE;
            Spacers.spacer(composer, Modifiers.height(modifier, 18.0F));
            // Example: greeting "Good evening" with workspace name "Team" gives "Good evening,
            // Team". An empty name leaves just "Good evening".
            String headline = userName.length() > 0 ? greeting + ", " + userName : greeting;
            ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
            TextFormat headlineStyle = ((TypeScale) composer.consume(typography)).headlineMedium;
            LayoutRunner.Text(headline, null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headlineStyle, composer, 0, 0, 131066);
            Spacers.spacer(composer, Modifiers.height(modifier, 6.0F));
            String tagline = I18n.tr("Ask anything. All models think together as one brain.", new Object[0]);
            TextFormat taglineStyle = ((TypeScale) composer.consume(typography)).bodyMedium;
            LayoutRunner.Text(tagline, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, taglineStyle, composer, 0, 0, 130042);
            Spacers.spacer(composer, Modifiers.height(modifier, 22.0F));
            // The chips wrap onto as many rows as needed, with 8 units between chips and between
            // rows. The chip content is remembered with StarterPromptChips built over the prompt
            // list.
            FlowRows.FlowRow(null, new SpacedArrangement(8.0F, new ArrangementAlign((byte) 1)), new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), null, 0, 0, RestartableComposableLambda.remember(-1606849697, true, new StarterPromptChips(listS, (byte) 1), composer), composer, 1573296, 57);
            Spacers.spacer(composer, Modifiers.height(modifier, 18.0F));
                        // The live pill is clipped to a circle shape and filled with the soft
                        // accent colour before it is made clickable.
                        UiModifier pillModifier = SnapshotLock.background(Clipping.clip(modifier, Shapes.circle), AgentUiKt.colors(composer).accentSoft, AgentUiKt.RECTANGLE);
            // The live-voice handler takes no inputs, so it is created on first composition,
            // stored with updateRememberedValue and reused for good, with no change check.
            Object onLive = composer.rememberedValue();
            if (onLive == Composer.Companion.getEmpty()) {
                onLive = new ChatStatelessAction((byte) 23);
                composer.updateRememberedValue(onLive);
            }
            // Padding is applied after clickable, so the padded area around the dot and label
            // belongs to the tap target.
            UiModifier liveModifier = MathUtils.paddingSymmetric(Clicks.clickable(pillModifier, false, null, null, (Function0) onLive, 15), 16.0F, 10.0F);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, liveModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            NodeUpdater.set(setLocals, composer, rowLocals);
            NodeUpdater.setKeyHash(rowHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            AgentUiKt.PulseDot(AgentUiKt.colors(composer).accent, 0.0F, composer, 0, 2);
            Spacers.spacer(composer, Modifiers.width(modifier, 10.0F));
            LayoutRunner.Text(I18n.tr("Talk live with A.S.T.R.O AI", new Object[0]), null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(typography)).labelLarge, composer, 0, 0, 131066);
            // The first end(true) closes the pill row node and the second closes the outer column
            // node, in the reverse order of opening.
            composer.end(true);
            composer.end(true);
        } else {
            // When execution is skipped, the composer keeps the previous output of this group. The
            // restart scope below is still registered.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise its block is
        // set so that an invalidation calls this method again with the same change bits.
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ChatBlockRestart(changed, (byte) 4);
        }
    }

    public static final void renderChatScreen(Function0 onMenu, ComposeContext composer, int changed) {
        composer.startRestartGroup(-174959352);
        // Change bit 4 marks onMenu as a new instance and 2 as the same one. These bits sit in the
        // first parameter slot, bits 1 to 3, above the force bit 0.
        int dirty = changed | (composer.changedInstance(onMenu) ? 4 : 2);
        // (dirty & 3) != 2 forces execution unless onMenu reported the same instance and bit 0 is
        // clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ChatViewModel chat = AstroApp.instance.getChat();
            SnapshotStateList turns = chat.getMessages();
            StringPref model = AstroApp.instance.getPrefs().model;
            ListStates.State listState = ListStates.remember(composer);
            // Four independent dialog and menu flags are remembered in call order. Remembered
            // slots are matched by position, so adding, removing or reordering one of these reads
            // would hand each flag another's stored value.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState showModelPicker = (MutableState) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered2);
            }
            MutableState showMenu = (MutableState) remembered2;
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                remembered3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered3);
            }
            MutableState showRename = (MutableState) remembered3;
            Object remembered4 = composer.rememberedValue();
            if (remembered4 == empty) {
                remembered4 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered4);
            }
            MutableState showDelete = (MutableState) remembered4;
            String chatId = chat.chatId();
            String title;
            // The title falls back to "A.S.T.R.O AI" in three cases: no chat id yet, an id the
            // store does not find, and a stored chat whose "title" is empty. Example: a chat that
            // exists but has not been titled still shows the app name.
            if (chatId != null) {
                JSONObject chatJson = AstroApp.instance.getStore().findChat(chatId);
                if (chatJson != null) {
                    title = JsonUtils.text(chatJson, "title", Integer.MAX_VALUE);
                } else {
                    title = null;
                }
                if (title != null) {
                    if (title.length() == 0) {
                        title = null;
                    }
                    if (title == null) {
                        title = "A.S.T.R.O AI";
                    }
                } else {
                    title = "A.S.T.R.O AI";
                }
            } else {
                title = "A.S.T.R.O AI";
            }
            String subtitle;
            // Only the "brain" model gets the BrainNames.describe summary as subtitle. Every other
            // value, "auto" included, goes through modelDisplayName.
            if (Intrinsics.areEqual(model.get(), "brain")) {
                subtitle = BrainNames.describe(AstroApp.instance, false);
            } else {
                subtitle = modelDisplayName(model.get());
            }
            Object nearBottomHolder = composer.rememberedValue();
            if (nearBottomHolder == empty) {
                // derivedStateOf wraps MessageListNearEnd over the list state. Readers of
                // nearBottom are notified only when its computed value changes, not on every
                // scroll position.
                nearBottomHolder = SnapshotStateKt.derivedStateOf(new MessageListNearEnd(listState, (byte) 0));
                composer.updateRememberedValue(nearBottomHolder);
            }
            State nearBottom = (State) nearBottomHolder;
            // The last turn's displayText length, or 0 with no turns or a null text. It changes as
            // a reply streams in and serves as the key of the follow effect below.
            ChatTurn lastTurn = (ChatTurn) CollectionsKt.lastOrNull((List) turns);
            String lastText;
            int length;
            if (lastTurn != null && (lastText = lastTurn.displayText()) != null) {
                length = lastText.length();
            } else {
                length = 0;
            }
            Integer turnCount = turns.size();
            // The scroll effect is rebuilt when the chat or the list state differs. launchedEffect
            // restarts it whenever turnCount changes, for example when a new turn is appended.
            boolean scrollChanged = composer.changedInstance(chat) | composer.changed(listState);
            Object scrollEffect = composer.rememberedValue();
            if (scrollChanged || scrollEffect == empty) {
                scrollEffect = new ChatLaunchedEffect(chat, listState, null, (byte) 10);
                composer.updateRememberedValue(scrollEffect);
            }
            MathUtils.launchedEffect((Function2) scrollEffect, composer, turnCount);
            Integer lengthKey = length;
            boolean followChanged = composer.changedInstance(chat) | composer.changed(listState);
            Object followEffect = composer.rememberedValue();
            if (followChanged || followEffect == empty) {
                followEffect = new FollowStreamEffect(chat, listState, nearBottom, null, (byte) 11);
                composer.updateRememberedValue(followEffect);
            }
            // Keyed on lengthKey, this effect restarts at each change of the last text's length.
            // It also receives nearBottom, so it can consult whether the list was near its end.
            MathUtils.launchedEffect((Function2) followEffect, composer, lengthKey);
            UiModifier fillMaxSize = Modifiers.FILL_SIZE;
            // systemBarsPadding keeps the whole screen clear of the status and navigation bars.
            UiModifier screenModifier = SnapshotLock.systemBarsPadding(fillMaxSize);
            MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, screenModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // dirty << 6 & 0x380 moves onMenu's change bits from slot 1 into slot 3, because
            // onMenu is TopBar's third argument. 0x6000 supplies fixed bits for the remembered
            // actions lambda in slot 5.
            AgentUiKt.TopBar(title, subtitle, onMenu, null, RestartableComposableLambda.remember(828408699, true, new ChatTopBarActions(showModelPicker, showMenu, chat, showRename, showDelete), composer), composer, dirty << 6 & 0x380 | 0x6000, 8);
            // Weight 1 gives the message area all the height left after the top bar and the input
            // bar, so the input bar stays at the bottom.
            UiModifier listModifier = new LayoutWeightElement(1.0F, true).then(Modifiers.FILL_WIDTH);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
            int boxHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, listModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            NodeUpdater.set(setLocals, composer, boxLocals);
            NodeUpdater.setKeyHash(boxHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, boxMaterialized);
            // An empty message list shows renderWelcome instead of the lazy list. Each branch has
            // its own replace group, so switching between the two replaces the content cleanly.
            if (turns.isEmpty()) {
                composer.startReplaceGroup(1726969973);
                renderWelcome(0, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1996502595);
                Insets contentPadding = new Insets(14.0F, 8.0F, 14.0F, 8.0F);
                SpacedArrangement spacing = new SpacedArrangement(14.0F, new ArrangementAlign((byte) 0));
                boolean chatChanged = composer.changedInstance(chat);
                Object listContent = composer.rememberedValue();
                if (chatChanged || listContent == empty) {
                    // The list content is rebuilt only when the chat instance changes. It receives
                    // the chat alone and reads the messages from it.
                    listContent = new ChatListContent(chat, (byte) 15);
                    composer.updateRememberedValue(listContent);
                }
                LazyLists.column(fillMaxSize, listState, contentPadding, spacing, null, null, false, null, (Function1) listContent, composer, 24966, 488);
                composer.end(false);
            }
            // Closes the weighted box. renderInputBar is then placed as the column's last child,
            // and the following end(true) closes the column.
            composer.end(true);
            renderInputBar(0, composer);
            composer.end(true);
            // The three dialogs are composed after the column has closed, so they sit outside the
            // screen layout. Each shows while its flag is true and is dismissed by a remembered
            // ChatFlagSetter on that same flag.
            if ((Boolean) showModelPicker.getValue()) {
                composer.startReplaceGroup(-632102234);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new ChatFlagSetter(showModelPicker, (byte) 15);
                    composer.updateRememberedValue(onDismiss);
                }
                renderModelPicker((Function0) onDismiss, composer, 6);
            } else {
                composer.startReplaceGroup(1879696058);
            }
            composer.end(false);
            if ((Boolean) showRename.getValue()) {
                composer.startReplaceGroup(-632100041);
                // With no chat id an empty group is opened, so a rename flag left true without a
                // chat draws nothing.
                String renameId = chat.chatId();
                if (renameId == null) {
                    composer.startReplaceGroup(1879735210);
                } else {
                    composer.startReplaceGroup(1879735211);
                    String dialogTitle = I18n.tr("Rename chat", new Object[0]);
                    JSONObject chatJson = AstroApp.instance.getStore().findChat(renameId);
                    // A chat missing from the store prefills the field with "".
                    String currentTitle = chatJson != null ? JsonUtils.text(chatJson, "title", Integer.MAX_VALUE) : "";
                    String fieldLabel = I18n.tr("Title", new Object[0]);
                    // The rename callback holds renameId, so it is rebuilt when either the chat or
                    // the id changes. Otherwise it could rename a chat that is no longer shown.
                    boolean renameChanged = composer.changedInstance(chat) | composer.changed(renameId);
                    Object onRename = composer.rememberedValue();
                    if (renameChanged || onRename == empty) {
                        onRename = new ChatTextCallback(chat, renameId, (byte) 12);
                        composer.updateRememberedValue(onRename);
                    }
                    Function1 rename = (Function1) onRename;
                    Object onDismiss = composer.rememberedValue();
                    if (onDismiss == empty) {
                        onDismiss = new ChatFlagSetter(showRename, (byte) 16);
                        composer.updateRememberedValue(onDismiss);
                    }
                    AgentUiKt.InputDialog(dialogTitle, currentTitle, fieldLabel, null, rename, (Function0) onDismiss, composer, 1572864, 24);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(1879903386);
            }
            composer.end(false);
            if ((Boolean) showDelete.getValue()) {
                composer.startReplaceGroup(-632093389);
                String deleteId = chat.chatId();
                if (deleteId == null) {
                    composer.startReplaceGroup(1879941422);
                } else {
                    composer.startReplaceGroup(1879941423);
                    String dialogTitle = I18n.tr("Delete this chat?", new Object[0]);
                    String dialogText = I18n.tr("You can undo right after.", new Object[0]);
                    String confirmLabel = I18n.tr("Delete", new Object[0]);
                    // Like rename, the delete callback holds deleteId and is rebuilt when the chat
                    // or the id changes, so confirming always acts on the chat currently on
                    // screen.
                    boolean deleteChanged = composer.changedInstance(chat) | composer.changed(deleteId);
                    Object onDelete = composer.rememberedValue();
                    if (deleteChanged || onDelete == empty) {
                        onDelete = new DeleteChatAction(chat, deleteId, (byte) 17);
                        composer.updateRememberedValue(onDelete);
                    }
                    Function0 delete = (Function0) onDelete;
                    Object onDismiss = composer.rememberedValue();
                    if (onDismiss == empty) {
                        onDismiss = new ChatFlagSetter(showDelete, (byte) 17);
                        composer.updateRememberedValue(onDismiss);
                    }
                    AgentUiKt.ConfirmDialog(dialogTitle, dialogText, confirmLabel, delete, (Function0) onDismiss, false, composer, 24576, 32);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(1880075002);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block gets onMenu and the original changed value, not dirty, so a
            // restarted call works out the change bits again.
            restartScope.block = new ChatCallbackContent(onMenu, changed, (byte) 3);
        }
    }

    public static final void renderModelPicker(Function0 onDismiss, ComposeContext composer, int changed) {
        composer.startRestartGroup(1114781407);
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The picker reads the preferences and the backend model list at each composition and
            // hands both to PanelLambda.
            WorkspacePreferences prefs = AstroApp.instance.getPrefs();
            Object sheetState = Sheets.rememberState(composer, 6, 2);
            ArrayList models = AstroApp.instance.getBackend().getModels();
            // The three pieces of picker state live in this method's remembered slots. They
            // survive recomposition while the sheet is shown and are dropped when renderChatScreen
            // stops calling the method. Reopening the picker starts with expanded false, an empty
            // selection list and an empty search text.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState expanded = (MutableState) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = new SnapshotStateList();
                composer.updateRememberedValue(remembered2);
            }
            SnapshotStateList selection = (SnapshotStateList) remembered2;
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                remembered3 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered3);
            }
            MutableState searchText = (MutableState) remembered3;
            // PanelLambda receives the preferences, onDismiss, the model list and the three state
            // holders. Sheets.modal also gets onDismiss, so closing the sheet itself clears the
            // caller's flag.
            Sheets.modal(onDismiss, null, sheetState, 0.0F, false, null, AgentUiKt.colors(composer).surface, 0L, 0L, null, null, null, RestartableComposableLambda.remember(910774589, true, new PanelLambda(prefs, onDismiss, models, selection, expanded, searchText), composer), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ChatCallbackContent(onDismiss, changed, (byte) 4);
        }
    }

    public static final void setBooleanState(MutableState mutableState, boolean z) {
        mutableState.setValue(z);
    }

    public static final void setFlag(MutableState mutableState, boolean z) {
        mutableState.setValue(z);
    }

    /**
     * Sends the draft only when its StringsKt.trim form is non-empty and the chat is idle. Otherwise the
     * draft stays untouched.
     */
    public static final void sendDraft(ChatViewModel chatViewModel, MutableState mutableState) {
        String strValue = StringsKt.trim((String) mutableState.getValue()).toString();
        // Example: a draft of "  hi  " sends "hi". A draft of "   " returns early and leaves the
        // spaces in the field. While the chat is busy the draft is kept as it is, so nothing typed
        // is lost.
        if (strValue.length() == 0 || chatViewModel.isBusy()) {
            return;
        }
        // The field is cleared before send$default runs. The text sent is the StringsKt.trim form, not the
        // raw draft.
        mutableState.setValue("");
        chatViewModel.send(strValue, false, null);
    }

    public static final void renderInputBar(int changed, ComposeContext composer) {
        composer.startRestartGroup(683363456);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            ChatViewModel chat = AstroApp.instance.getChat();
            WorkspacePreferences prefs = AstroApp.instance.getPrefs();
            // The context comes from the composition local and is used only to build the dictation
            // handler below.
            Context context = (Context) composer.consume(Locals.context);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // The scope from MathUtils.rememberScope is stored once and shared by both
                // attachment handlers.
                remembered = MathUtils.rememberScope(composer);
                composer.updateRememberedValue(remembered);
            }
            CoroutineScope scope = (CoroutineScope) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered2);
            }
            MutableState draft = (MutableState) remembered2;
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                remembered3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered3);
            }
            MutableState showAttachMenu = (MutableState) remembered3;
            Object remembered4 = composer.rememberedValue();
            if (remembered4 == empty) {
                remembered4 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered4);
            }
            MutableState showModeMenu = (MutableState) remembered4;
            Object remembered5 = composer.rememberedValue();
            if (remembered5 == empty) {
                remembered5 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered5);
            }
            // listening is held as read-only State here. The same MutableState is handed to
            // SwitchTask, which can change it, and reading it below makes the hint, mic icon and
            // mic colour follow it.
            State listening = (MutableState) remembered5;
            Object remembered6 = composer.rememberedValue();
            if (remembered6 == empty) {
                remembered6 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered6);
            }
            MutableState attachStatus = (MutableState) remembered6;
            // Reading the UI message state during composition makes this method recompose when
            // that value changes.
            String pendingInput = (String) AstroApp.instance.getUi().message.getValue();
            Object prefillEffect = composer.rememberedValue();
            if (prefillEffect == empty) {
                // The prefill effect is created once with the draft state. Only its key,
                // pendingInput, decides when launchedEffect restarts it.
                prefillEffect = new PrefillDraftEffect(draft, null, (byte) 0);
                composer.updateRememberedValue(prefillEffect);
            }
            // prefillEffect is keyed on pendingInput, so each new pending value reaches PrefillDraftEffect with
            // the draft state.
            MathUtils.launchedEffect((Function2) prefillEffect, composer, pendingInput);
            // The two pickers differ only in their byte arguments. Each handler is an
            // AttachmentPickedHandler over the same scope, chat and attachStatus, rebuilt when
            // scope or chat change.
            o2 imageContract = new o2((byte) 2);
            boolean imageChanged = composer.changedInstance(scope) | composer.changedInstance(chat);
            Object onImage = composer.rememberedValue();
            if (imageChanged || onImage == empty) {
                onImage = new AttachmentPickedHandler(scope, chat, attachStatus, (byte) 0);
                composer.updateRememberedValue(onImage);
            }
            // imageLauncher and fileLauncher are not used directly here. They are handed to the
            // attach menu content, which starts the pick.
            y2 imageLauncher = RangeChecks.rememberLauncher(imageContract, (Function1) onImage, composer);
            o2 fileContract = new o2((byte) 1);
            boolean fileChanged = composer.changedInstance(scope) | composer.changedInstance(chat);
            Object onFile = composer.rememberedValue();
            if (fileChanged || onFile == empty) {
                onFile = new AttachmentPickedHandler(scope, chat, attachStatus, (byte) 1);
                composer.updateRememberedValue(onFile);
            }
            y2 fileLauncher = RangeChecks.rememberLauncher(fileContract, (Function1) onFile, composer);
            UiModifier fillWidth = Modifiers.FILL_WIDTH;
            // The bar keeps clear of the navigation bar and has 10 of horizontal and 8 of vertical
            // padding around its content.
            UiModifier barModifier = MathUtils.paddingSymmetric(SnapshotLock.navigationBarsPadding(fillWidth), 10.0F, 8.0F);
            Arrangement top = Arrangements.TOP;
            Alignment start = Alignments.START;
            MeasurePolicy columnPolicy = Columns.policy(top, start, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, barModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            Pair pendingImage = (Pair) chat.getPendingImage().getValue();
            UiModifier modifier = EmptyModifier.INSTANCE;
            // The attachment strip is shown when any one of three things is present: a pending
            // image, at least one knowledge file, or non-empty attachStatus text. attachStatus
            // text alone is enough to show it.
            if (pendingImage == null && chat.getKnowledgeFiles().isEmpty() && ((String) attachStatus.getValue()).length() <= 0) {
                composer.startReplaceGroup(1917657100);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1916273260);
                FlowRows.FlowRow(MathUtils.padding(modifier, 4.0F, 0.0F, 0.0F, 6.0F, 6), new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), null, 0, 0, RestartableComposableLambda.remember(762930550, true, new ChatMenusContent(pendingImage, chat, attachStatus, (byte) 1), composer), composer, 1573296, 56);
                composer.end(false);
            }
            // The input shell is clipped to 22-radius corners, filled with the surface colour,
            // given a 1-unit border in the border colour with the same rounding, and padded
            // inside.
            UiModifier shellModifier = MathUtils.paddingSymmetric(SnapshotLock.border(SnapshotLock.background(Clipping.clip(fillWidth, Shapes.rounded(22.0F)), AgentUiKt.colors(composer).surface, AgentUiKt.RECTANGLE), 1.0F, AgentUiKt.colors(composer).border, Shapes.rounded(22.0F)), 6.0F, 4.0F);
            MeasurePolicy shellPolicy = Columns.policy(top, start, composer, 0);
            int shellHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap shellLocals = composer.currentCompositionLocalMap();
            UiModifier shellMaterialized = ModifierMaterializer.materialize(composer, shellModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, shellPolicy);
            NodeUpdater.set(setLocals, composer, shellLocals);
            NodeUpdater.setKeyHash(shellHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, shellMaterialized);
            UiModifier fieldPadding = MathUtils.paddingSymmetric(fillWidth, 10.0F, 8.0F);
            Alignment topStart = Alignments.TOP_START;
            MeasurePolicy fieldBoxPolicy = Boxes.policy(topStart, false);
            int fieldBoxHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap fieldBoxLocals = composer.currentCompositionLocalMap();
            UiModifier fieldBoxMaterialized = ModifierMaterializer.materialize(composer, fieldPadding);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, fieldBoxPolicy);
            NodeUpdater.set(setLocals, composer, fieldBoxLocals);
            NodeUpdater.setKeyHash(fieldBoxHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, fieldBoxMaterialized);
            // The hint is drawn only for an empty draft. It comes before the text field in a
            // top-start box, so the field is drawn over it in the same spot.
            if (((String) draft.getValue()).length() == 0) {
                composer.startReplaceGroup(317164338);
                String hint;
                if ((Boolean) listening.getValue()) {
                    composer.startReplaceGroup(317164865);
                    hint = I18n.tr("Listening\u2026", new Object[0]);
                } else {
                    composer.startReplaceGroup(317165547);
                    hint = I18n.tr("Message A.S.T.R.O AI", new Object[0]);
                }
                composer.end(false);
                LayoutRunner.Text(hint, null, AgentUiKt.colors(composer).faint, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyLarge, composer, 0, 0, 131066);
            } else {
                composer.startReplaceGroup(1242282896);
            }
            composer.end(false);
            String draftText = (String) draft.getValue();
            // The field grows with its content from a minimum height of 24 to a maximum of 180.
            UiModifier fieldModifier = Modifiers.heightIn(fillWidth, 24.0F, 180.0F, 0);
            // The body-large style is copied with only the text colour set, so the typed text
            // matches the theme's text colour.
            TextFormat fieldStyle = TextFormat.copy(((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyLarge, AgentUiKt.colors(composer).text, 0L, null, null, 0L, 0L, null, 16777214);
            SolidColor cursorBrush = new SolidColor(AgentUiKt.colors(composer).accent);
            // 4 is the Send IME action, 1 the default one
            int imeAction = prefs.enterSends.get() ? 4 : 1;
            KeyboardOptions keyboardOptions = new KeyboardOptions(0, imeAction, 118);
            boolean chatChanged = composer.changedInstance(chat);
            Object onImeSend = composer.rememberedValue();
            if (chatChanged || onImeSend == empty) {
                // The keyboard send callback holds the chat and the draft. It is rebuilt only when
                // the chat instance changes, because draft is the same remembered state on every
                // composition.
                onImeSend = new ChatTextCallback(chat, draft, (byte) 13);
                composer.updateRememberedValue(onImeSend);
            }
            Function1 onSend = (Function1) onImeSend;
            KeyboardActions keyboardActions = new KeyboardActions(null, onSend, 31);
            Object onValueChange = composer.rememberedValue();
            if (onValueChange == empty) {
                // onValueChange writes every edit straight into draft. draft never changes
                // identity, so the setter is created once and never rebuilt.
                onValueChange = new TextStateSetter(draft, (byte) 11);
                composer.updateRememberedValue(onValueChange);
            }
            Inputs.field(draftText, (Function1) onValueChange, fieldModifier, false, fieldStyle, keyboardOptions, keyboardActions, false, 0, 0, null, null, null, cursorBrush, null, composer, 432, 0, 48920);
            // Closes the field box. The control row that follows sits inside the same shell
            // column.
            composer.end(true);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            NodeUpdater.set(setLocals, composer, rowLocals);
            NodeUpdater.setKeyHash(rowHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // The attach button and its dropdown share this box, so the menu is anchored to the
            // button.
            MeasurePolicy attachBoxPolicy = Boxes.policy(topStart, false);
            int attachHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap attachLocals = composer.currentCompositionLocalMap();
            UiModifier attachMaterialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, attachBoxPolicy);
            NodeUpdater.set(setLocals, composer, attachLocals);
            NodeUpdater.setKeyHash(attachHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, attachMaterialized);
            Object attachIcon = ChatIcons.attach();
            String attachLabel = I18n.tr("Attach", new Object[0]);
            Object openAttach = composer.rememberedValue();
            if (openAttach == empty) {
                openAttach = new ChatFlagSetter(showAttachMenu, (byte) 21);
                composer.updateRememberedValue(openAttach);
            }
            AgentUiKt.IconButton(attachIcon, attachLabel, (Function0) openAttach, null, AgentUiKt.colors(composer).text, false, 0.0F, composer, 384, 104);
            // The menu is open while showAttachMenu is true. Its content receives both launchers
            // and the flag, so a choice can start a picker and close the menu.
            boolean attachOpen = (Boolean) showAttachMenu.getValue();
            Object closeAttach = composer.rememberedValue();
            if (closeAttach == empty) {
                closeAttach = new ChatFlagSetter(showAttachMenu, (byte) 22);
                composer.updateRememberedValue(closeAttach);
            }
            Menus.dropdown(attachOpen, (Function0) closeAttach, null, 0L, null, null, null, AgentUiKt.colors(composer).surface, 0.0F, RestartableComposableLambda.remember(-714983813, true, new ChatMenusContent(imageLauncher, fileLauncher, showAttachMenu, (byte) 2), composer), composer, 48, 1916);
            // Closes the attach box. The mode chip gets its own box next, for the same anchoring
            // reason.
            composer.end(true);
            MeasurePolicy modeBoxPolicy = Boxes.policy(topStart, false);
            int modeHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap modeLocals = composer.currentCompositionLocalMap();
            UiModifier modeMaterialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, modeBoxPolicy);
            NodeUpdater.set(setLocals, composer, modeLocals);
            NodeUpdater.setKeyHash(modeHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, modeMaterialized);
            // Example: prefs.mode "tutor" selects ("tutor", "Tutor"), and "Tutor" then goes
            // through I18n.tr. A stored mode that is in no pair, such as "legacy", shows
            // "General".
            Iterator iterator = modeOptions.iterator();
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!Intrinsics.areEqual(((Pair) match).getFirst(), prefs.mode.get()));
            Pair mode = (Pair) match;
            String modeLabel;
            if (mode == null || (modeLabel = (String) mode.getSecond()) == null) {
                modeLabel = "General";
            }
            String modeText = I18n.tr(modeLabel, new Object[0]);
            Object openMode = composer.rememberedValue();
            if (openMode == empty) {
                openMode = new ChatFlagSetter(showModeMenu, (byte) 23);
                composer.updateRememberedValue(openMode);
            }
            AgentUiKt.Chip(3072, 22, (Function0) openMode, composer, null, null, modeText, false);
            boolean modeOpen = (Boolean) showModeMenu.getValue();
            Object closeMode = composer.rememberedValue();
            if (closeMode == empty) {
                closeMode = new ChatFlagSetter(showModeMenu, (byte) 25);
                composer.updateRememberedValue(closeMode);
            }
            // ChatModeMenuContent gets the preferences and the menu flag, so picking a mode can
            // update prefs.mode and close the menu in one place.
            Menus.dropdown(modeOpen, (Function0) closeMode, null, 0L, null, null, null, AgentUiKt.colors(composer).surface, 0.0F, RestartableComposableLambda.remember(-412590158, true, new ChatModeMenuContent(prefs, showModeMenu, (byte) 1), composer), composer, 48, 1916);
            composer.end(true);
            Spacers.spacer(composer, Modifiers.width(modifier, 6.0F));
            String webLabel = I18n.tr("Web", new Object[0]);
            // The Web chip is shown as selected from prefs.webEnabled. Its toggle is rebuilt only
            // when the preferences instance changes.
            boolean webOn = prefs.webEnabled.get();
            Object webIcon = ChatIcons.web.getValue();
            boolean prefsChanged = composer.changedInstance(prefs);
            Object toggleWeb = composer.rememberedValue();
            if (prefsChanged || toggleWeb == empty) {
                toggleWeb = new ToggleWebSearchAction(prefs, (byte) 0);
                composer.updateRememberedValue(toggleWeb);
            }
            AgentUiKt.Chip(0, 16, (Function0) toggleWeb, composer, webIcon, null, webLabel, webOn);
            // A weight-1 spacer takes the free width, which pushes the mic and the trailing button
            // to the right end of the row.
            Spacers.spacer(composer, new LayoutWeightElement(1.0F, true));
            // The mic shows only when the device offers speech recognition, the draft is empty and
            // the chat is idle. Edge case: a draft of spaces hides the mic, yet isBlank stays
            // true, so the trailing button is still Live voice and not Send.
            if (SpeechRecognizer.isRecognitionAvailable(AstroApp.instance.getSpeech().context) && ((String) draft.getValue()).length() == 0 && !chat.isBusy()) {
                composer.startReplaceGroup(-51117749);
                // While listening, the icon switches to micOff, the label to "Stop dictation" and
                // the tint to the accent colour, so the same button ends dictation.
                Object micIcon = ((Boolean) listening.getValue()).booleanValue() ? ChatIcons.micOff.getValue() : ChatIcons.mic.getValue();
                String micLabel;
                if ((Boolean) listening.getValue()) {
                    composer.startReplaceGroup(-1387119869);
                    micLabel = I18n.tr("Stop dictation", new Object[0]);
                } else {
                    composer.startReplaceGroup(-1387119076);
                    micLabel = I18n.tr("Dictate", new Object[0]);
                }
                composer.end(false);
                boolean contextChanged = composer.changedInstance(context);
                Object onDictate = composer.rememberedValue();
                if (contextChanged || onDictate == empty) {
                    // SwitchTask holds the context, the listening flag and the draft. It is
                    // rebuilt only when the context instance changes.
                    onDictate = new SwitchTask(context, listening, draft, (byte) 8);
                    composer.updateRememberedValue(onDictate);
                }
                Function0 dictate = (Function0) onDictate;
                long micColor;
                if ((Boolean) listening.getValue()) {
                    composer.startReplaceGroup(-1387103434);
                    micColor = AgentUiKt.colors(composer).accent;
                } else {
                    composer.startReplaceGroup(-1387102987);
                    micColor = AgentUiKt.colors(composer).muted;
                }
                composer.end(false);
                AgentUiKt.IconButton(micIcon, micLabel, dictate, null, micColor, false, 0.0F, composer, 0, 104);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-50495982);
                composer.end(false);
            }
            // The trailing button order is fixed. Stop shows while busy. Send shows when StringsKt.isBlank is
            // false for the draft. Live voice shows otherwise.
            if (chat.isBusy()) {
                composer.startReplaceGroup(-1387100246);
                Object stopIcon = ChatIcons.stop.getValue();
                String stopLabel = I18n.tr("Stop", new Object[0]);
                boolean stopChanged = composer.changedInstance(chat);
                Object onStop = composer.rememberedValue();
                if (stopChanged || onStop == empty) {
                    onStop = new StopAnswerAction(chat, (byte) 1);
                    composer.updateRememberedValue(onStop);
                }
                // With i2 = 8 the gradient argument counts as defaulted, and renderActionButton
                // forces it to false. Stop and Send therefore get the solid accent circle, while
                // Live voice passes 0 and true and gets the gradient.
                renderActionButton(stopIcon, stopLabel, false, (Function0) onStop, composer, 384, 8);
                composer.end(false);
            } else if (!StringsKt.isBlank((String) draft.getValue())) {
                composer.startReplaceGroup(-1387097051);
                Object sendIcon = ChatIcons.send();
                String sendLabel = I18n.tr("Send", new Object[0]);
                boolean sendChanged = composer.changedInstance(chat);
                Object onSendClick = composer.rememberedValue();
                if (sendChanged || onSendClick == empty) {
                    onSendClick = new SendDraftAction(chat, draft, (byte) 0);
                    composer.updateRememberedValue(onSendClick);
                }
                renderActionButton(sendIcon, sendLabel, false, (Function0) onSendClick, composer, 384, 8);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1387094397);
                Object liveIcon = ChatIcons.live.getValue();
                String liveLabel = I18n.tr("Live voice", new Object[0]);
                Object onLive = composer.rememberedValue();
                if (onLive == empty) {
                    onLive = new ChatStatelessAction((byte) 22);
                    composer.updateRememberedValue(onLive);
                }
                renderActionButton(liveIcon, liveLabel, true, (Function0) onLive, composer, 28032, 0);
                composer.end(false);
            }
            // The three closes end the control row, the shell column and the outer bar column, in
            // the reverse order of opening.
            composer.end(true);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ChatBlockRestart(changed, (byte) 3);
        }
    }

    public static final void renderUserMessage(ChatTurn kz, int i, ComposeContext composer, int changed) {
        composer.startRestartGroup(-1583883632);
        int dirty;
        // The caller's bits for kz are used as given unless they are zero. Only then is kz checked
        // here: 4 if composer.changedInstance(kz), else 2. The i slot works the same way with 32 and 16.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(kz) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.changed(i) ? 32 : 16) : dirty;
        // 18 is 2 | 16, the "unchanged" codes of both parameters. Any other combination, or a set
        // force bit, makes the body run.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x13) != 18)) {
            // Both flags are remembered at this call site. Each message row therefore keeps its
            // own menu and edit-dialog state.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState showEdit = (MutableState) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered2);
            }
            MutableState showMenu = (MutableState) remembered2;
            UiModifier fillWidth = Modifiers.FILL_WIDTH;
            Alignment end = Alignments.END;
            // The column is end-aligned, so the picture, file chips and bubble of a user message
            // sit on the right.
            MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, end, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, fillWidth);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // A turn with no imageData gets an empty replace group, which keeps group positions
            // the same whether or not a picture is present.
            String str = kz.imageData;
            UiModifier modifier = EmptyModifier.INSTANCE;
            if (str == null) {
                composer.startReplaceGroup(1562860584);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1562860585);
                // The picture is sized with Modifiers.widthIn and heightIn, both using 220,
                // clipped to 14-radius corners, and followed by a 6-unit gap before the text.
                renderBase64Image(str, Clipping.clip(Modifiers.heightIn(Modifiers.widthIn(modifier, 220.0F, 1), 0.0F, 220.0F, 1), Shapes.rounded(14.0F)), composer, 0);
                Spacers.spacer(composer, Modifiers.height(modifier, 6.0F));
                composer.end(false);
            }
            // File chips come from MessageChipsContent over the turn, with 6 units between chips.
            // A turn without files opens an empty group instead.
            if (!kz.files.isEmpty()) {
                composer.startReplaceGroup(-503768686);
                FlowRows.FlowRow(null, new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), null, null, 0, 0, RestartableComposableLambda.remember(-715409402, true, new MessageChipsContent(kz, (byte) 1), composer), composer, 1572912, 61);
            } else {
                composer.startReplaceGroup(1563143708);
            }
            composer.end(false);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
            int boxHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            NodeUpdater.set(setLocals, composer, boxLocals);
            NodeUpdater.setKeyHash(boxHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, boxMaterialized);
            String strB = kz.text();
            UiModifier modifierL = Modifiers.widthIn(modifier, 320.0F, 1);
            // One corner is 4 and the other three are 18, which sets the bubble apart from
            // assistant replies. The bubble's width goes through Modifiers.widthIn with 320.
            UiModifier bubble = SnapshotLock.background(Clipping.clip(modifierL, Shapes.rounded(18.0F)), AgentUiKt.colors(composer).userBubble, AgentUiKt.RECTANGLE);
            Object onLongPress = composer.rememberedValue();
            if (onLongPress == empty) {
                onLongPress = new ChatFlagSetter(showMenu, (byte) 11);
                composer.updateRememberedValue(onLongPress);
            }
            Function0 openMenu = (Function0) onLongPress;
            Object onTap = composer.rememberedValue();
            if (onTap == empty) {
                onTap = new ChatStatelessAction((byte) 20);
                composer.updateRememberedValue(onTap);
            }
            // A long press opens the message menu, and a plain tap runs the remembered ChatStatelessAction
            // callback.
            UiModifier bubbleModifier = MathUtils.paddingSymmetric(Clicks.combinedClickable(bubble, openMenu, (Function0) onTap), 14.0F, 10.0F);
            TextFormat textStyle = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyLarge;
            // The clickable bubble modifier is passed to the text itself, so the text area with
            // its padding receives both the tap and the long press.
            LayoutRunner.Text(strB, bubbleModifier, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131064);
            boolean menuOpen = (Boolean) showMenu.getValue();
            Object closeMenu = composer.rememberedValue();
            if (closeMenu == empty) {
                closeMenu = new ChatFlagSetter(showMenu, (byte) 12);
                composer.updateRememberedValue(closeMenu);
            }
            // The message menu content gets the turn, its own flag and showEdit. A menu choice can
            // therefore open the edit dialog below.
            Menus.dropdown(menuOpen, (Function0) closeMenu, null, 0L, null, null, null, AgentUiKt.colors(composer).surface, 0.0F, RestartableComposableLambda.remember(1666681905, true, new ChatMenusContent(kz, showMenu, showEdit, (byte) 0), composer), composer, 48, 1916);
            // These two closes end the bubble box and the message column. The edit dialog is
            // composed after them, outside the layout.
            composer.end(true);
            composer.end(true);
            if ((Boolean) showEdit.getValue()) {
                composer.startReplaceGroup(-1693704901);
                String strI = I18n.tr("Edit message", new Object[0]);
                String strB2 = kz.text();
                String strI2 = I18n.tr("Send", new Object[0]);
                // 32 is the value set above when composer.changed(i) was true, so the confirm callback
                // is rebuilt when the message index changes.
                boolean indexChanged = (dirtyAll & 0x70) == 32;
                Object onConfirm = composer.rememberedValue();
                if (indexChanged || onConfirm == empty) {
                    onConfirm = new EditMessageAction(i, (byte) 2);
                    composer.updateRememberedValue(onConfirm);
                }
                Function1 submit = (Function1) onConfirm;
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new ChatFlagSetter(showEdit, (byte) 13);
                    composer.updateRememberedValue(onDismiss);
                }
                // The dialog opens prefilled with the message text. Confirming goes through EditMessageAction,
                // which holds only the message index.
                AgentUiKt.InputDialog(strI, strB2, "", strI2, submit, (Function0) onDismiss, composer, 1573248, 16);
            } else {
                composer.startReplaceGroup(-965110798);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps the turn, the index and the original changed value, so a
            // restart checks both parameters again.
            restartScope.block = new MessageRestartBlock(kz, i, changed, (byte) 1);
        }
    }

    public static final void renderAnswerActions(ChatTurn kz, ChatReply k, int i, ComposeContext composer, int changed) {
        // The turn's feedback state and the reply's meta text are read before the restart group
        // opens. The feedback value is later compared with "up" and "down".
        MutableState rating = kz.feedback;
        String usage = k.meta;
        composer.startRestartGroup(215243771);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(kz) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(k) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(i) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, the "unchanged" codes for kz, k and i. The body is skipped only
        // when all three report unchanged and the force bit is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            State unusedFlag = (MutableState) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered2);
            }
            MutableState showRegenerateMenu = (MutableState) remembered2;
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                remembered3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered3);
            }
            MutableState showFeedback = (MutableState) remembered3;
            SpeechEngine speech = AstroApp.instance.getSpeech();
            boolean speaking;
            // This reply counts as speaking only when read-aloud is active and its speakingId
            // equals ReadAloud.idOf for this reply. Another reply being read leaves this one in
            // its idle state.
            if ((Boolean) ReadAloud.speaking.getValue() && Intrinsics.areEqual((String) ReadAloud.speakingId.getValue(), ReadAloud.idOf(k))) {
                speaking = true;
            } else {
                speaking = false;
            }
            // Only a top padding of 4 is set. The final 13 is passed to MathUtils.padding along
            // with the four values.
            UiModifier rowModifier = MathUtils.padding(Modifiers.FILL_WIDTH, 0.0F, 4.0F, 0.0F, 0.0F, 13);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            SnapshotStateList g = kz.drafts;
            MutableIntState replyIndex = kz.activeIndex;
            // The version switcher is shown only with two or more drafts and only outside
            // comparison mode. In comparison mode renderAssistantMessage shows chips for the
            // drafts instead.
            if (g.size() > 1 && !((Boolean) kz.multipleDrafts.getValue())) {
                composer.startReplaceGroup(-498947513);
                Object previousIcon = ChatIcons.previous.getValue();
                String strI = I18n.tr("Previous version", new Object[0]);
                boolean turnChanged = composer.changedInstance(kz);
                Object onPrevious = composer.rememberedValue();
                if (turnChanged || onPrevious == empty) {
                    onPrevious = new AnswerButtonAction(kz, (byte) 0);
                    composer.updateRememberedValue(onPrevious);
                }
                Function0 previous = (Function0) onPrevious;
                boolean hasPrevious;
                // Previous is enabled for any index above 0, so the first version cannot step
                // further back.
                if (replyIndex.getIntValue() > 0) {
                    hasPrevious = true;
                } else {
                    hasPrevious = false;
                }
                AgentUiKt.IconButton(previousIcon, strI, previous, null, 0L, hasPrevious, 16.0F, composer, 1572864, 24);
                // The label is one-based. Example: activeIndex 0 with three drafts shows "1/3",
                // and activeIndex 2 shows "3/3".
                String position = replyIndex.getIntValue() + 1 + "/" + g.size();
                TextFormat textStyle = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).labelSmall;
                LayoutRunner.Text(position, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066);
                Object nextIcon = ChatIcons.next.getValue();
                String strI2 = I18n.tr("Next version", new Object[0]);
                boolean turnChanged2 = composer.changedInstance(kz);
                Object onNext = composer.rememberedValue();
                if (turnChanged2 || onNext == empty) {
                    onNext = new AnswerButtonAction(kz, (byte) 1);
                    composer.updateRememberedValue(onNext);
                }
                // Next is enabled while the index is below size - 1. With three drafts it is
                // disabled at index 2.
                AgentUiKt.IconButton(nextIcon, strI2, (Function0) onNext, null, 0L, replyIndex.getIntValue() < g.size() - 1, 16.0F, composer, 1572864, 24);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-498482389);
                composer.end(false);
            }
            Object copyIcon = ChatIcons.copy.getValue();
            String strI3 = I18n.tr("Copy", new Object[0]);
            // The copy handler holds the reply and is rebuilt when a different reply is shown, for
            // example after switching versions.
            boolean replyChanged = composer.changedInstance(k);
            Object onCopy = composer.rememberedValue();
            if (replyChanged || onCopy == empty) {
                onCopy = new CopyAnswerAction(k, (byte) 9);
                composer.updateRememberedValue(onCopy);
            }
            AgentUiKt.IconButton(copyIcon, strI3, (Function0) onCopy, null, 0L, false, 17.0F, composer, 1572864, 56);
            Object speakIcon = speaking ? ChatIcons.stop.getValue() : ChatIcons.speak.getValue();
            String strI4;
            if (speaking) {
                composer.startReplaceGroup(122473728);
                strI4 = I18n.tr("Stop", new Object[0]);
            } else {
                composer.startReplaceGroup(122474214);
                strI4 = I18n.tr("Read aloud", new Object[0]);
            }
            composer.end(false);
            // The read-aloud handler holds the speaking value, so it is rebuilt when that value
            // flips as well as when the engine or the reply changes. A stored handler therefore
            // never acts on an outdated state.
            boolean speakChanged = composer.changed(speaking) | composer.changedInstance(speech) | composer.changedInstance(k);
            Object onSpeak = composer.rememberedValue();
            if (speakChanged || onSpeak == empty) {
                onSpeak = new ReadAloudToggleAction(speaking, speech, k, (byte) 1);
                composer.updateRememberedValue(onSpeak);
            }
            Function0 speak = (Function0) onSpeak;
            long speakColor;
            if (speaking) {
                composer.startReplaceGroup(122478173);
                speakColor = AgentUiKt.colors(composer).accent;
            } else {
                composer.startReplaceGroup(122478620);
                speakColor = AgentUiKt.colors(composer).muted;
            }
            composer.end(false);
            AgentUiKt.IconButton(speakIcon, strI4, speak, null, speakColor, false, 17.0F, composer, 1572864, 40);
            // The regenerate button and its dropdown share this box, so the menu opens anchored to
            // the button.
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.TOP_START, false);
            int boxHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            UiModifier modifier = EmptyModifier.INSTANCE;
            UiModifier boxMaterialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            NodeUpdater.set(setLocals, composer, boxLocals);
            NodeUpdater.setKeyHash(boxHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, boxMaterialized);
            Object regenerateIcon = ChatIcons.regenerate.getValue();
            String strI5 = I18n.tr("Regenerate", new Object[0]);
            Object openRegenerate = composer.rememberedValue();
            if (openRegenerate == empty) {
                openRegenerate = new ChatFlagSetter(showRegenerateMenu, (byte) 24);
                composer.updateRememberedValue(openRegenerate);
            }
            // Regenerate is disabled while the app's chat is busy. This reads AstroApp.instance
            // directly rather than a parameter.
            AgentUiKt.IconButton(regenerateIcon, strI5, (Function0) openRegenerate, null, 0L, !AstroApp.instance.getChat().isBusy(), 17.0F, composer, 1573248, 24);
            boolean regenerateOpen = (Boolean) showRegenerateMenu.getValue();
            Object closeRegenerate = composer.rememberedValue();
            if (closeRegenerate == empty) {
                closeRegenerate = new ChatFlagSetter(showRegenerateMenu, (byte) 27);
                composer.updateRememberedValue(closeRegenerate);
            }
            // The regenerate menu content receives only the turn index and its own flag.
            Menus.dropdown(regenerateOpen, (Function0) closeRegenerate, null, 0L, null, null, null, AgentUiKt.colors(composer).surface, 0.0F, RestartableComposableLambda.remember(1030952076, true, new RegenerateMenuContent(i, showRegenerateMenu), composer), composer, 48, 1916);
            // Closes the regenerate box. The rating buttons follow in the same row.
            composer.end(true);
            Object goodIcon = ChatIcons.good.getValue();
            String strI6 = I18n.tr("Good answer", new Object[0]);
            boolean goodChanged = composer.changedInstance(kz);
            Object onGood = composer.rememberedValue();
            if (goodChanged || onGood == empty) {
                onGood = new AnswerButtonAction(kz, (byte) 2);
                composer.updateRememberedValue(onGood);
            }
            Function0 good = (Function0) onGood;
            long goodColor;
            // "up" tints the good button with the ok colour and "down" tints the bad button with
            // the danger colour. Any other value, including "", leaves both muted.
            if (Intrinsics.areEqual((String) rating.getValue(), "up")) {
                composer.startReplaceGroup(122509145);
                goodColor = AgentUiKt.colors(composer).ok;
            } else {
                composer.startReplaceGroup(122509468);
                goodColor = AgentUiKt.colors(composer).muted;
            }
            composer.end(false);
            AgentUiKt.IconButton(goodIcon, strI6, good, null, goodColor, false, 17.0F, composer, 1572864, 40);
            Object badIcon = ChatIcons.bad.getValue();
            String strI7 = I18n.tr("Bad answer", new Object[0]);
            boolean badChanged = composer.changedInstance(kz);
            Object onBad = composer.rememberedValue();
            if (badChanged || onBad == empty) {
                // BadAnswerAction gets the turn and showFeedback, which lets it open the feedback
                // dialog as well as act on the turn.
                onBad = new BadAnswerAction(kz, showFeedback, (byte) 0);
                composer.updateRememberedValue(onBad);
            }
            Function0 bad = (Function0) onBad;
            long badColor;
            if (Intrinsics.areEqual((String) rating.getValue(), "down")) {
                composer.startReplaceGroup(122515645);
                badColor = AgentUiKt.colors(composer).danger;
            } else {
                composer.startReplaceGroup(122516092);
                badColor = AgentUiKt.colors(composer).muted;
            }
            composer.end(false);
            AgentUiKt.IconButton(badIcon, strI7, bad, null, badColor, false, 17.0F, composer, 1572864, 40);
            // A weight-1 spacer pushes the info text to the right end of the row.
            Spacers.spacer(composer, new LayoutWeightElement(1.0F, true));
            StringBuilder sb = new StringBuilder();
            String model = k.getModelName();
            long duration = k.getElapsedMs();
            // Parts are added only when present, with " · " placed only between parts. Example:
            // model "prov:m1", a positive elapsed time and empty meta give "m1 · " followed by
            // formatDuration of that time. With none of the three, no text is drawn.
            if (model.length() > 0) {
                sb.append(modelDisplayName(k.getModelName()));
            }
            if (duration > 0L) {
                if (sb.length() > 0) sb.append(" \u00b7 ");
                sb.append(AgentUiKt.formatDuration(duration));
            }
            if (usage.length() > 0) {
                if (sb.length() > 0) sb.append(" \u00b7 ");
                sb.append(usage);
            }
            String string = sb.toString();
            if (string.length() > 0) {
                composer.startReplaceGroup(-496632216);
                TextFormat textStyle2 = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).labelSmall;
                long infoColor = AgentUiKt.colors(composer).faint;
                // The info text has a width bound of 150 through Modifiers.widthIn, so a long
                // model name cannot crowd out the buttons.
                LayoutRunner.Text(string, Modifiers.widthIn(modifier, 150.0F, 1), infoColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, textStyle2, composer, 48, 24960, 110584);
            } else {
                composer.startReplaceGroup(-496475573);
            }
            composer.end(false);
            composer.end(true);
            // Opened from "Bad answer" through BadAnswerAction, which receives showFeedback. Its dismiss
            // callback clears the flag again.
            if ((Boolean) showFeedback.getValue()) {
                composer.startReplaceGroup(690928997);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new ChatFlagSetter(showFeedback, (byte) 14);
                    composer.updateRememberedValue(onDismiss);
                }
                // The turn, reply and index bits pass through in their own slots. 0xc00 fills
                // onDismiss's slot, so renderFeedbackDialog takes those bits as given and does not
                // compare the handler itself.
                renderFeedbackDialog(kz, k, i, (Function0) onDismiss, composer, dirty & 0xe | 0xc00 | dirty & 0x70 | dirty & 0x380);
            } else {
                composer.startReplaceGroup(-55997209);
            }
            composer.end(false);
            unusedFlag.getValue();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps all three inputs and the original changed value.
            restartScope.block = new AnswerActionsRestart(kz, k, i, changed);
        }
    }

    public static final void renderCard(String str, String str2, boolean z, Object iconPainter, boolean z2, Function0 onClick, ComposeContext composer, int i, int i2) {
        composer.startRestartGroup(2039865291);
        // Change bits for the title, the subtitle and the selected flag are always computed here,
        // whatever the caller passed. The icon is checked only when the caller's 0xc00 bits are
        // zero.
        int dirty = (composer.changed(str) ? 4 : 2) | i | (composer.changed(str2) ? 32 : 16) | (composer.changed(z) ? 256 : 128);
        if ((i & 0xc00) == 0) {
            dirty |= composer.changed(iconPainter) ? 2048 : 1024;
        }
        // Bit 0x10 of i2 marks z2 as not supplied. Then 0x6000 is set as its change bits and z2
        // becomes true inside the body, so a card is enabled by default.
        int enabledDefault = i2 & 0x10;
        int dirtyEnabled;
        if (enabledDefault != 0) {
            dirtyEnabled = dirty | 0x6000;
        } else {
            dirtyEnabled = dirty | (composer.changed(z2) ? 16384 : 8192);
        }
        int dirtyAll = dirtyEnabled | (composer.changedInstance(onClick) ? 131072 : 65536);
        // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the sum of the "unchanged" codes of all six
        // slots. Any other pattern makes the body run.
        if (composer.shouldExecute(dirtyAll & 1, (0x12493 & dirtyAll) != 74898)) {
            if (enabledDefault != 0) {
                z2 = true;
            }
            UiModifier cardShape = Clipping.clip(Modifiers.FILL_WIDTH, Shapes.rounded(12.0F));
            long background;
            // A selected card gets the soft accent background and, further down, a check mark. An
            // unselected card uses the plain surface colour.
            if (z) {
                composer.startReplaceGroup(1805465813);
                background = AgentUiKt.colors(composer).accentSoft;
            } else {
                composer.startReplaceGroup(1805466386);
                background = AgentUiKt.colors(composer).surface;
            }
            composer.end(false);
            // The enabled value z2 goes to clickable, so a disabled card ignores taps. Its title
            // is also drawn in the faint colour.
            UiModifier cardModifier = MathUtils.paddingSymmetric(Clicks.clickable(SnapshotLock.background(cardShape, background, AgentUiKt.RECTANGLE), z2, null, null, onClick, 14), 12.0F, 10.0F);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, cardModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            if (iconPainter != null) {
                composer.startReplaceGroup(589182193);
                // dirtyAll >> 9 & 0xe moves the icon's change bits from slot 4 into slot 1,
                // because the painter is Icon's first argument.
                AgentUiKt.Icon(iconPainter, null, null, AgentUiKt.colors(composer).accent, 0.0F, composer, dirtyAll >> 9 & 0xe | 0x30, 20);
                Spacers.spacer(composer, Modifiers.width(EmptyModifier.INSTANCE, 12.0F));
            } else {
                composer.startReplaceGroup(589245619);
            }
            composer.end(false);
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, composer, 0);
            int columnHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            UiModifier columnMaterialized = ModifierMaterializer.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            NodeUpdater.setKeyHash(columnHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
            TextFormat textStyle = ((TypeScale) composer.consume(typography)).bodyLarge;
            long titleColor;
            if (z2) {
                composer.startReplaceGroup(-225790455);
                titleColor = AgentUiKt.colors(composer).text;
            } else {
                composer.startReplaceGroup(-225790070);
                titleColor = AgentUiKt.colors(composer).faint;
            }
            composer.end(false);
            // The title is held to one line, and dirtyAll & 0xe passes its change bits through
            // unchanged.
            LayoutRunner.Text(str, null, titleColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, textStyle, composer, dirtyAll & 0xe, 24960, 110586);
            if (str2.length() > 0) {
                composer.startReplaceGroup(1590534215);
                TextFormat textStyle2 = ((TypeScale) composer.consume(typography)).bodySmall;
                // The subtitle is drawn only when non-empty and allows two lines. dirtyAll >> 3 &
                // 0xe moves its bits from slot 2 into the Text call's first slot.
                LayoutRunner.Text(str2, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, textStyle2, composer, dirtyAll >> 3 & 0xe, 24960, 110586);
            } else {
                composer.startReplaceGroup(1590647613);
            }
            composer.end(false);
            composer.end(true);
            if (z) {
                composer.startReplaceGroup(-119527130);
                AgentUiKt.Icon(ChatIcons.check(), null, null, AgentUiKt.colors(composer).accent, 18.0F, composer, 24624, 4);
            } else {
                composer.startReplaceGroup(589679123);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps all six inputs and both bit words. A restarted call
            // therefore applies the same defaults again, such as z2 becoming true when 0x10 is
            // set.
            restartScope.block = new RowCardRestart(str, str2, z, iconPainter, z2, onClick, i, i2);
        }
    }

    public static final void renderActionButton(Object iconPainter, String str, boolean z, Function0 onClick, ComposeContext composer, int i, int i2) {
        composer.startRestartGroup(-1941109431);
        int dirty = (composer.changed(iconPainter) ? 4 : 2) | i | (composer.changed(str) ? 32 : 16);
        // Bit 8 of i2 marks z as defaulted. Its change bits are then fixed to 0xc00 and z is
        // forced to false inside the body.
        int gradientDefault = i2 & 8;
        if (gradientDefault != 0) {
            dirty |= 0xc00;
        } else if ((i & 0xc00) == 0) {
            dirty |= composer.changed(z) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192. Skipping needs exactly those unchanged codes with
        // the force bit clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (gradientDefault != 0) {
                z = false;
            }
            // The 4 units of padding sit outside the 40-unit circle, so the tap area and the
            // background are both the 40-unit circle.
            UiModifier circle = Clipping.clip(Modifiers.size(MathUtils.padding(EmptyModifier.INSTANCE, 4.0F), 40.0F), Shapes.circle);
            Object background;
            if (z) {
                composer.startReplaceGroup(-1390347831);
                Color[] colors = new Color[3];
                long startColor = ColorOps.of(4294428063L);
                colors[0] = new Color(startColor);
                long accent = AgentUiKt.colors(composer).accent;
                colors[1] = new Color(accent);
                long endColor = ColorOps.of(4292901455L);
                colors[2] = new Color(endColor);
                List listS = CollectionsKt.listOf(colors);
                Brushes.LinearGradient gradient = new Brushes.LinearGradient(listS, 0L, 9187343241974906880L);
                composer.end(false);
                background = gradient;
            } else {
                composer.startReplaceGroup(-1390343651);
                background = new SolidColor(AgentUiKt.colors(composer).accent);
                composer.end(false);
            }
            // The button is always enabled. Callers choose which button to show rather than
            // disabling one.
            UiModifier buttonModifier = Clicks.clickable(Brushes.background(circle, background), true, null, null, onClick, 14);
            MeasurePolicy boxPolicy = Boxes.policy(Alignments.CENTER, false);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, buttonModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(UiNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, composer, boxPolicy);
            NodeUpdater.set(UiNode.SET_LOCALS, composer, locals);
            Integer keyHash = hashCode;
            NodeUpdater.set(UiNode.SET_KEY_HASH, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(UiNode.SET_MODIFIER, composer, materialized);
            // The icon and label bits go to Icon's first and second slots. The label becomes the
            // icon's content description.
            AgentUiKt.Icon(iconPainter, str, null, AgentUiKt.colors(composer).onAccent, 19.0F, composer, dirty & 0xe | 0x6000 | dirty & 0x70, 4);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps both bit words, so the gradient default is applied again on
            // restart.
            restartScope.block = new ActionButtonRestart(iconPainter, str, z, onClick, i, i2);
        }
    }

    public static final void renderBase64Image(String str, UiModifier modifier, ComposeContext composer, int i) {
        composer.startRestartGroup(-405622733);
        int dirty = (composer.changed(str) ? 4 : 2) | i | (composer.changed(modifier) ? 32 : 16);
        // 18 is 2 | 16. The body runs unless both the data string and the modifier report
        // unchanged and the force bit is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // 4 is the value set above when composer.changed(str) was true.
            boolean dataChanged = (dirty & 0xe) == 4;
            Object objRememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (dataChanged || objRememberedValue == empty) {
                Bitmap decoded = null;
                try {
                    // Only the text after "base64," is decoded, with flag 0, Base64.DEFAULT. A
                    // string without that marker yields "", decodes to no bytes and gives no
                    // bitmap.
                    byte[] bArrDecode = Base64.decode(StringsKt.substringAfter(str, "base64,", ""), 0);
                    Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArrDecode, 0, bArrDecode.length);
                    if (bitmapDecodeByteArray != null) {
                        decoded = bitmapDecodeByteArray;
                    }
                } catch (Exception unused) {
                    // Undecodable data shows no image
                }
                // A failed decode is stored as null too. The same bad string is then not decoded
                // again on every recomposition, and only a new string triggers another attempt.
                objRememberedValue = decoded;
                composer.updateRememberedValue(objRememberedValue);
            }
            Bitmap image = (Bitmap) objRememberedValue;
            if (image != null) {
                composer.startReplaceGroup(1038587983);
                int flags = dirty << 3 & 0x380 | 0x6030;
                Alignment center = Alignments.CENTER;
                boolean imageChanged = composer.changed(image);
                Object painterHolder = composer.rememberedValue();
                if (imageChanged || painterHolder == empty) {
                    Bitmap bitmap = image;
                    // Width in the high and height in the low 32 bits
                    long size = (long) bitmap.getWidth() << 32 | bitmap.getHeight() & 0xffffffffL;
                    Images.BitmapPainter painter = new Images.BitmapPainter(image, size);
                    painterHolder = painter;
                    // filterBitmap smooths the bitmap when it is scaled to fit the modifier's
                    // bounds.
                    painter.filterBitmap = true;
                    composer.updateRememberedValue(painterHolder);
                }
                // FIT with CENTER scales the whole picture to fit inside the bounds without
                // cropping, centred in any space left over.
                Images.image((Images.BitmapPainter) painterHolder, modifier, center, Images.FIT, composer, flags & 0x380 | 0x6038);
            } else {
                composer.startReplaceGroup(2131514063);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ImageOrProgressRestart((byte) 4, i, str, modifier);
        }
    }

    /**
     * Dialog for bad-answer feedback, opened from renderAnswerActions. feedbackText starts as ""
     * and checked as false. Both are handed to the FeedbackSendButton content together with the turn, reply and
     * index.
     */
    public static final void renderFeedbackDialog(ChatTurn kz, ChatReply k, int i, Function0 onDismiss, ComposeContext composer, int i2) {
        composer.startRestartGroup(-1511850752);
        int dirty;
        if ((i2 & 6) == 0) {
            dirty = (composer.changedInstance(kz) ? 4 : 2) | i2;
        } else {
            dirty = i2;
        }
        if ((i2 & 0x30) == 0) {
            dirty |= composer.changedInstance(k) ? 32 : 16;
        }
        if ((i2 & 0x180) == 0) {
            dirty |= composer.changed(i) ? 256 : 128;
        }
        // onDismiss is checked only when the caller left its 0xc00 bits at zero.
        // renderAnswerActions sets them, so this check does not run on that path.
        int dirtyAll = (i2 & 0xc00) == 0 ? dirty | (composer.changedInstance(onDismiss) ? 2048 : 1024) : dirty;
        // 1170 is 2 + 16 + 128 + 1024, the "unchanged" codes for the turn, the reply, the index
        // and onDismiss.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            Object objRememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (objRememberedValue == empty) {
                objRememberedValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableState feedbackText = (MutableState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(objRememberedValue2);
            }
            MutableState checked = (MutableState) objRememberedValue2;
            long background = AgentUiKt.colors(composer).surface;
            // The confirm slot gets FeedbackSendButton over the turn, onDismiss, the index, the
            // reply and both states. The dismiss slot gets ChatCallbackContent over onDismiss. The
            // body gets FeedbackDialogBody over the same two states, so edits in the body are what
            // the send button reads. dirtyAll >> 9 & 0xe moves onDismiss's bits into the first
            // slot.
            Dialogs.alert(onDismiss, RestartableComposableLambda.remember(1333932984, true, new FeedbackSendButton(kz, onDismiss, i, k, feedbackText, checked), composer), null,
                    RestartableComposableLambda.remember(904274678, true, new ChatCallbackContent(onDismiss, (byte) 2), composer), new ActionCommand((byte) 23), RestartableComposableLambda.remember(259787219, true, new FeedbackDialogBody(feedbackText, checked, (byte) 0), composer),
                    null, background, 0L, 0L, 0L, null, composer, dirtyAll >> 9 & 0xe | 0x1b0c30, 16020);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new FeedbackDialogRestart(kz, k, i, onDismiss, i2);
        }
    }

    public static final void renderActionCard(ActionEntry action, ComposeContext composer, int changed) {
        // destructive and kind are read from the action before the restart group. The confirm
        // button tint depends only on whether action.confirm is non-null.
        boolean destructive = action.confirm != null;
        String kind = action.tool;
        composer.startRestartGroup(1106113307);
        int dirty = changed | (composer.changed(action) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Object icon;
            // Prefixes are tested in a fixed order and the first match wins. Example: "note_add"
            // gives the note icon and "url_fetch" the web icon. "remember" and "forget" must match
            // exactly, so "remember_all" falls through to the generic action icon. All tests are
            // case-sensitive.
            if (StringsKt.startsWith(kind, "note", false)) {
                icon = ChatIcons.note.getValue();
            } else if (StringsKt.startsWith(kind, "task", false)) {
                icon = ChatIcons.task.getValue();
            } else if (StringsKt.startsWith(kind, "remind", false)) {
                icon = ChatIcons.reminder.getValue();
            } else if (kind.equals("remember") || kind.equals("forget")) {
                icon = ChatIcons.memory.getValue();
            } else if (StringsKt.startsWith(kind, "web", false) || StringsKt.startsWith(kind, "url", false)) {
                icon = ChatIcons.web.getValue();
            } else if (StringsKt.startsWith(kind, "file", false)) {
                icon = ChatIcons.file();
            } else {
                icon = ChatIcons.action.getValue();
            }
            String status = action.status();
            long statusColor;
            // "failed" is tinted danger, "pending" accent, and "undone" and "cancelled" faint.
            // Every other status, "done" included, gets the ok colour.
            switch (status) {
                case "failed":
                    composer.startReplaceGroup(2117981377);
                    statusColor = AgentUiKt.colors(composer).danger;
                    break;
                case "pending":
                    composer.startReplaceGroup(2117982113);
                    statusColor = AgentUiKt.colors(composer).accent;
                    break;
                case "undone":
                case "cancelled":
                    composer.startReplaceGroup(2117983232);
                    statusColor = AgentUiKt.colors(composer).faint;
                    break;
                default:
                    composer.startReplaceGroup(2117983773);
                    statusColor = AgentUiKt.colors(composer).ok;
                    break;
            }
            composer.end(false);
            // The 6 units of bottom padding are added before clipping, which leaves a gap below
            // each card. The card then gets the surface fill and a 1-unit border with 12-radius
            // corners.
            UiModifier cardShape = Clipping.clip(MathUtils.padding(Modifiers.FILL_WIDTH, 0.0F, 0.0F, 0.0F, 6.0F, 7), Shapes.rounded(12.0F));
            long surface = AgentUiKt.colors(composer).surface;
            OutlineShape rectangle = AgentUiKt.RECTANGLE;
            UiModifier cardModifier = SnapshotLock.border(SnapshotLock.background(cardShape, surface, rectangle), 1.0F, AgentUiKt.colors(composer).border, Shapes.rounded(12.0F));
            // The card is clickable only when the action has a non-empty url. The open handler is
            // still created and stored either way.
            boolean hasLink = action.url.length() > 0;
            int actionBits = dirty & 0xe;
            // 4 is the value set above when composer.changed(action) was true. The Cancel, confirm and
            // Undo callbacks below all reuse this test.
            boolean actionChanged = actionBits == 4;
            Object onOpen = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (actionChanged || onOpen == empty) {
                onOpen = new ActionCardButtonAction(action, (byte) 0);
                composer.updateRememberedValue(onOpen);
            }
            // The card is a row of the status icon, a weight-1 text column and any buttons. The
            // weight lets long titles wrap without pushing the buttons off the card.
            UiModifier rowModifier = MathUtils.paddingSymmetric(Clicks.clickable(cardModifier, hasLink, null, null, (Function0) onOpen, 14), 12.0F, 10.0F);
            Alignment centerVertically = Alignments.CENTER_VERTICALLY;
            MeasurePolicy rowPolicy = Rows.policy(Arrangements.START, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            Function2 setLocals = UiNode.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHash = hashCode;
            Function2 setKeyHash = UiNode.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            Function2 setModifier = UiNode.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            AgentUiKt.Icon(icon, null, null, statusColor, 18.0F, composer, 24624, 4);
            UiModifier modifier = EmptyModifier.INSTANCE;
            Spacers.spacer(composer, Modifiers.width(modifier, 10.0F));
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = Columns.policy(Arrangements.TOP, Alignments.START, composer, 0);
            int columnHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            UiModifier columnMaterialized = ModifierMaterializer.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            NodeUpdater.setKeyHash(columnHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            String title = (String) action.text.getValue();
            ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
            TextFormat titleStyle = ((TypeScale) composer.consume(typography)).bodyMedium;
            long titleColor;
            // "undone" and "cancelled" titles are drawn faint, but only "undone" also gets the
            // TextDecoration passed in the Text call below.
            if (!Intrinsics.areEqual(action.status(), "undone") && !Intrinsics.areEqual(action.status(), "cancelled")) {
                composer.startReplaceGroup(-1973832871);
                titleColor = AgentUiKt.colors(composer).text;
            } else {
                composer.startReplaceGroup(-1973833286);
                titleColor = AgentUiKt.colors(composer).faint;
            }
            composer.end(false);
            LayoutRunner.Text(title, null, titleColor, 0L, null, 0L, Intrinsics.areEqual(action.status(), "undone") ? new TextDecoration(2) : null, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 0, 0, 130554);
            // The detail text is shown only when action.sub is non-empty, in the small muted
            // style.
            if (action.sub.length() > 0) {
                composer.startReplaceGroup(-1059104619);
                String detail = action.sub;
                TextFormat detailStyle = ((TypeScale) composer.consume(typography)).bodySmall;
                LayoutRunner.Text(detail, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 2, false, 3, 0, detailStyle, composer, 0, 24960, 110586);
            } else {
                composer.startReplaceGroup(-1058989299);
            }
            composer.end(false);
            composer.end(true);
            String currentStatus = action.status();
            // Only a pending action gets the Cancel and confirm buttons. The confirm label comes
            // from action.confirmLabel through I18n.tr.
            if (Intrinsics.areEqual(currentStatus, "pending")) {
                composer.startReplaceGroup(1312938145);
                String cancelLabel = I18n.tr("Cancel", new Object[0]);
                UiModifier cancelShape = Clipping.clip(modifier, Shapes.rounded(8.0F));
                boolean cancelChanged = actionBits == 4;
                Object onCancel = composer.rememberedValue();
                if (cancelChanged || onCancel == empty) {
                    onCancel = new ActionCardButtonAction(action, (byte) 1);
                    composer.updateRememberedValue(onCancel);
                }
                LayoutRunner.Text(cancelLabel, MathUtils.padding(Clicks.clickable(cancelShape, false, null, null, (Function0) onCancel, 15), 8.0F), AgentUiKt.colors(composer).muted, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(typography)).labelMedium, composer, 0, 0, 131064);
                String confirmLabel = I18n.tr(action.confirmLabel, new Object[0]);
                UiModifier confirmShape = Clipping.clip(modifier, Shapes.rounded(8.0F));
                long confirmBackground;
                // When action.confirm is set, the confirm button gets a 15%-alpha danger
                // background and danger text. Otherwise it uses the soft accent background and
                // accent text.
                if (destructive) {
                    composer.startReplaceGroup(1843477170);
                    confirmBackground = ColorOps.copyAlpha(0.15F, AgentUiKt.colors(composer).danger);
                } else {
                    composer.startReplaceGroup(1843478025);
                    confirmBackground = AgentUiKt.colors(composer).accentSoft;
                }
                composer.end(false);
                UiModifier confirmBox = SnapshotLock.background(confirmShape, confirmBackground, rectangle);
                boolean confirmChanged = actionBits == 4;
                Object onConfirm = composer.rememberedValue();
                if (confirmChanged || onConfirm == empty) {
                    onConfirm = new ActionCardButtonAction(action, (byte) 2);
                    composer.updateRememberedValue(onConfirm);
                }
                UiModifier confirmModifier = MathUtils.paddingSymmetric(Clicks.clickable(confirmBox, false, null, null, (Function0) onConfirm, 15), 10.0F, 6.0F);
                long confirmColor;
                if (destructive) {
                    composer.startReplaceGroup(1843488197);
                    confirmColor = AgentUiKt.colors(composer).danger;
                } else {
                    composer.startReplaceGroup(1843488645);
                    confirmColor = AgentUiKt.colors(composer).accent;
                }
                composer.end(false);
                LayoutRunner.Text(confirmLabel, confirmModifier, confirmColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        TextFormat.copy(((TypeScale) composer.consume(typography)).labelMedium, 0L, 0L, new FontWeightSpec(600), null, 0L, 0L, null, 16777211), composer, 0, 0, 131064);
                composer.end(false);
            } else if (Intrinsics.areEqual(currentStatus, "done")) {
                composer.startReplaceGroup(1843493072);
                if (action.undo != null) {
                    composer.startReplaceGroup(1843493692);
                    String undoLabel = I18n.tr("Undo", new Object[0]);
                    UiModifier undoShape = Clipping.clip(modifier, Shapes.rounded(8.0F));
                    boolean undoChanged = actionBits == 4;
                    Object onUndo = composer.rememberedValue();
                    if (undoChanged || onUndo == empty) {
                        onUndo = new ActionCardButtonAction(action, (byte) 3);
                        composer.updateRememberedValue(onUndo);
                    }
                    LayoutRunner.Text(undoLabel, MathUtils.padding(Clicks.clickable(undoShape, false, null, null, (Function0) onUndo, 15), 8.0F), AgentUiKt.colors(composer).accent, 0L, null, 0L, null,
                            null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(typography)).labelMedium, composer, 0, 0, 131064);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1314003491);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(1314013411);
                composer.end(false);
            }
            // Closes the card row node.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ActionCardOrAnswerText(action, changed, (byte) 8);
        }
    }

    public static final void renderAssistantMessage(ChatTurn turn, int index, ComposeContext composer, int changed) {
        // The node setters, shapes and alignments are read once into locals because the many
        // nested layouts below reuse them.
        OutlineShape rectangle = AgentUiKt.RECTANGLE;
        Function2 setModifier = UiNode.SET_MODIFIER;
        Function2 setKeyHash = UiNode.SET_KEY_HASH;
        Function2 setLocals = UiNode.SET_LOCALS;
        Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
        Arrangement spaced = Arrangements.START;
        Alignment centerVertically = Alignments.CENTER_VERTICALLY;
        Alignment start = Alignments.START;
        Arrangement top = Arrangements.TOP;
        composer.startRestartGroup(-1629368007);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(turn) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty;
        // 18 is 2 | 16. The body runs unless the turn and the index both report unchanged and the
        // force bit is clear.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x13) != 18)) {
            // currentDraft can return null. The null branch further down draws only the waiting
            // dots.
            ChatReply reply = turn.currentDraft();
            SnapshotStateList replies = turn.drafts;
            UiModifier fillWidth = Modifiers.FILL_WIDTH;
            SpringAnimation sizeSpring = AnimationSpecs.spring(0.0F, 400.0F, 4294967297L, 1);
            // With Animations off (Settings > General) the size jumps to its end.
            Object sizeSpec = AstroApp.instance.getPrefs().motion.get() ? sizeSpring : AnimationSpecs.createTween(0, 0, null, 4);
            // clipToBounds comes before the size animation, so content is clipped while the column
            // grows or shrinks.
            UiModifier columnModifier = Clipping.clipToBounds(fillWidth).then(new ModifierElement("animateContentSize", sizeSpec));
            MeasurePolicy columnPolicy = Columns.policy(top, start, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, locals);
            NodeUpdater.setKeyHash(hashCode, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, materialized);
            // This replace group wraps the draft chips and the reply content. It is closed in the
            // null-reply branch or at the end of the reply branch, and exactly one of the two must
            // run.
            composer.startReplaceGroup(-2120345658);
            boolean compare = (Boolean) turn.multipleDrafts.getValue();
            UiModifier modifier = EmptyModifier.INSTANCE;
            Object empty = Composer.Companion.getEmpty();
            // The draft chips appear only in comparison mode with two or more drafts, in a
            // horizontally scrollable row with 6 units between chips.
            if (compare && replies.size() > 1) {
                composer.startReplaceGroup(-2120388780);
                UiModifier scrollModifier = Scrolling.scrollable(modifier, Scrolling.rememberScroll(composer), false);
                MeasurePolicy chipsPolicy = Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), Alignments.TOP, composer, 6);
                int chipsHash = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap chipsLocals = composer.currentCompositionLocalMap();
                UiModifier chipsMaterialized = ModifierMaterializer.materialize(composer, scrollModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, chipsPolicy);
                NodeUpdater.set(setLocals, composer, chipsLocals);
                NodeUpdater.setKeyHash(chipsHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, chipsMaterialized);
                composer.startReplaceGroup(680937946);
                ListIterator iterator = replies.listIterator();
                int position = 0;
                while (true) {
                    ListIterator items = iterator;
                    if (!items.hasNext()) {
                        break;
                    }
                    Object item = items.next();
                    int nextPosition = position + 1;
                    // The index check mirrors Kotlin's forEachIndexed. It stops with an error if
                    // the position ever overflows into a negative int.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ChatReply option = (ChatReply) item;
                    String model = option.getModelName();
                    // A draft without a model name is labelled by its provider, and either value
                    // goes through modelDisplayName.
                    if (model.length() == 0) {
                        model = option.provider;
                    }
                    String label = modelDisplayName(model);
                    boolean selected;
                    // The selected chip is the one whose position equals replyIndex. Tapping a
                    // chip goes through SelectDraftAction with that position.
                    if (position == turn.activeIndex.getIntValue()) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    // The remembered values inside this loop are matched by position. Each chip
                    // keeps its own handler, which is rebuilt when the turn or the position
                    // changes.
                    boolean selectChanged = composer.changedInstance(turn) | composer.changed(position);
                    Object onSelect = composer.rememberedValue();
                    if (selectChanged || onSelect == empty) {
                        onSelect = new SelectDraftAction(turn, position, (byte) 0);
                        composer.updateRememberedValue(onSelect);
                    }
                    AgentUiKt.Chip(0, 20, (Function0) onSelect, composer, null, null, label, selected);
                    position = nextPosition;
                }
                composer.end(false);
                // Closes the scrollable chip row, followed by an 8-unit gap before the reply
                // content.
                composer.end(true);
                Spacers.spacer(composer, Modifiers.height(modifier, 8.0F));
                composer.end(false);
            } else {
                composer.startReplaceGroup(-2120039937);
                composer.end(false);
            }
            // With no current reply only AgentUiKt.ThreeDots is drawn. Notices, actions and answer buttons all
            // need a reply.
            if (reply == null) {
                composer.startReplaceGroup(-2120015106);
                AgentUiKt.ThreeDots(0, 1, 0L, composer);
                composer.end(false);
                // This second end closes the outer replace group opened before the chips, because
                // the null branch returns no further content.
                composer.end(false);
            } else {
                SnapshotStateList actions = reply.actions;
                MutableState progressState = reply.brain;
                composer.startReplaceGroup(-2119983393);
                composer.end(false);
                RunState progress = (RunState) progressState.getValue();
                if (progress == null) {
                    composer.startReplaceGroup(-2119963089);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-2119963088);
                    // The progress card is hidden only when the reply is no longer streaming and
                    // the phase is "done". Example: a reply that errored while its phase was
                    // "merging" still shows the card.
                    if (!Intrinsics.areEqual(reply.getStatus(), "streaming") && Intrinsics.areEqual((String) progress.phase.getValue(), "done")) {
                        composer.startReplaceGroup(1676266782);
                    } else {
                        composer.startReplaceGroup(-2024137356);
                        renderBrainProgress(reply, progress, composer, 0);
                    }
                    composer.end(false);
                    composer.end(false);
                }
                // A non-empty notice gets an info icon and small muted text above the answer, with
                // 6 units of bottom padding.
                if (reply.getNotice().length() > 0) {
                    composer.startReplaceGroup(-2119828114);
                    UiModifier noticeModifier = MathUtils.padding(modifier, 0.0F, 0.0F, 0.0F, 6.0F, 7);
                    MeasurePolicy noticePolicy = Rows.policy(spaced, centerVertically, composer, 48);
                    int noticeHash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap noticeLocals = composer.currentCompositionLocalMap();
                    UiModifier noticeMaterialized = ModifierMaterializer.materialize(composer, noticeModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, noticePolicy);
                    NodeUpdater.set(setLocals, composer, noticeLocals);
                    NodeUpdater.setKeyHash(noticeHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, noticeMaterialized);
                    AgentUiKt.Icon(ChatIcons.info.getValue(), null, null, AgentUiKt.colors(composer).accent, 14.0F, composer, 24624, 4);
                    Spacers.spacer(composer, Modifiers.width(modifier, 6.0F));
                    String notice = reply.getNotice();
                    TextFormat noticeStyle = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodySmall;
                    LayoutRunner.Text(notice, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noticeStyle, composer, 0, 0, 131066);
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-2119525089);
                    composer.end(false);
                }
                Pair preview = reply.getEarlyAnswer();
                // Content wins over the preview. The preview shows only while streaming with no
                // content yet. The bare AgentUiKt.ThreeDots indicator shows only while streaming with neither,
                // and only when there is no progress card.
                if (reply.getText().length() > 0) {
                    composer.startReplaceGroup(70178318);
                    // The answer is wrapped in a selection container, so the user can select and
                    // copy parts of it. The content comes from ActionCardOrAnswerText over the
                    // reply.
                    SelectionContainers.container(null, RestartableComposableLambda.remember(1271780017, true, new ActionCardOrAnswerText(reply, (byte) 7), composer), composer, 48, 1);
                    composer.end(false);
                } else if (preview != null && Intrinsics.areEqual(reply.getStatus(), "streaming")) {
                    composer.startReplaceGroup(70184756);
                    MeasurePolicy previewPolicy = Columns.policy(top, start, composer, 0);
                    int previewHash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap previewLocals = composer.currentCompositionLocalMap();
                    UiModifier previewMaterialized = ModifierMaterializer.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, previewPolicy);
                    NodeUpdater.set(setLocals, composer, previewLocals);
                    NodeUpdater.setKeyHash(previewHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, previewMaterialized);
                    // The first element of the preview is put into the translated caption, and the
                    // second element is rendered as markdown below it.
                    String previewTitle = I18n.tr("First answer (from #) while the brain merges", new Object[]{preview.getFirst()});
                    TextFormat previewStyle = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).labelSmall;
                    LayoutRunner.Text(previewTitle, null, AgentUiKt.colors(composer).faint, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, previewStyle, composer, 0, 0, 131066);
                    Spacers.spacer(composer, Modifiers.height(modifier, 4.0F));
                    // The preview is drawn on a 40%-alpha surface background, which sets it apart
                    // from the final answer.
                    MarkdownRenderer.MarkdownText((String) preview.getSecond(), SnapshotLock.background(modifier, ColorOps.copyAlpha(0.4F, AgentUiKt.colors(composer).surface), rectangle), false, null, composer, 0, 12);
                    composer.end(true);
                    composer.end(false);
                } else if (Intrinsics.areEqual(reply.getStatus(), "streaming")) {
                    composer.startReplaceGroup(70195526);
                    // While streaming with no text and no preview, the dots show only when there
                    // is no progress state. Otherwise the progress card already signals activity.
                    if ((RunState) progressState.getValue() == null) {
                        composer.startReplaceGroup(70196177);
                        AgentUiKt.ThreeDots(0, 1, 0L, composer);
                    } else {
                        composer.startReplaceGroup(-2118872353);
                    }
                    composer.end(false);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-2118862433);
                    composer.end(false);
                }
                // An empty errorText is replaced by "Something went wrong". Retry goes through RetryReplyAction
                // with this turn's index.
                if (Intrinsics.areEqual(reply.getStatus(), "error")) {
                    composer.startReplaceGroup(-2118808400);
                    UiModifier errorModifier = MathUtils.padding(SnapshotLock.background(Clipping.clip(MathUtils.padding(Modifiers.FILL_WIDTH, 0.0F, 6.0F, 0.0F, 0.0F, 13), Shapes.rounded(12.0F)),
                            ColorOps.copyAlpha(0.1F, AgentUiKt.colors(composer).danger), rectangle), 12.0F);
                    MeasurePolicy errorPolicy = Rows.policy(spaced, centerVertically, composer, 48);
                    int errorHash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap errorLocals = composer.currentCompositionLocalMap();
                    UiModifier errorMaterialized = ModifierMaterializer.materialize(composer, errorModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, errorPolicy);
                    NodeUpdater.set(setLocals, composer, errorLocals);
                    NodeUpdater.setKeyHash(errorHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, errorMaterialized);
                    AgentUiKt.Icon(ChatIcons.error.getValue(), null, null, AgentUiKt.colors(composer).danger, 18.0F, composer, 24624, 4);
                    Spacers.spacer(composer, Modifiers.width(modifier, 10.0F));
                    composer.startReplaceGroup(730330736);
                    String errorText = reply.getError();
                    String message = errorText.length() == 0 ? I18n.tr("Something went wrong", new Object[0]) : errorText;
                    composer.end(false);
                    // Weight 1 lets the error text take the free width and wrap, which keeps Retry
                    // at the end of the row.
                    LayoutRunner.Text(message, new LayoutWeightElement(1.0F, true), AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodyMedium, composer, 0, 0, 131064);
                    String retryLabel = I18n.tr("Retry", new Object[0]);
                    UiModifier retryShape = Clipping.clip(modifier, Shapes.rounded(8.0F));
                    // 32 is the value set above when composer.changed(index) was true, so the retry
                    // callback is rebuilt whenever the index moves.
                    boolean indexChanged = (dirtyAll & 0x70) == 32;
                    Object onRetry = composer.rememberedValue();
                    if (indexChanged || onRetry == empty) {
                        onRetry = new RetryReplyAction(index, (byte) 0);
                        composer.updateRememberedValue(onRetry);
                    }
                    LayoutRunner.Text(retryLabel, MathUtils.padding(Clicks.clickable(retryShape, false, null, null, (Function0) onRetry, 15), 8.0F), AgentUiKt.colors(composer).accent, 0L, new FontWeightSpec(600), 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262072);
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-2118178945);
                    composer.end(false);
                }
                // Each action card is passed 0 as change bits, so renderActionCard checks its
                // action itself.
                if (!actions.isEmpty()) {
                    composer.startReplaceGroup(-2118139916);
                    Spacers.spacer(composer, Modifiers.height(modifier, 8.0F));
                    ListIterator iterator = actions.listIterator();
                    while (true) {
                        ListIterator items = iterator;
                        if (!items.hasNext()) {
                            break;
                        }
                        renderActionCard((ActionEntry) items.next(), composer, 0);
                    }
                } else {
                    composer.startReplaceGroup(-2118067841);
                }
                composer.end(false);
                // Source chips show only after streaming ends and only when the turn has sources.
                // They wrap with 6 units of spacing in both directions.
                if (!turn.sources.isEmpty() && !Intrinsics.areEqual(reply.getStatus(), "streaming")) {
                    composer.startReplaceGroup(-2117992201);
                    Spacers.spacer(composer, Modifiers.height(modifier, 8.0F));
                    FlowRows.FlowRow(null, new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), null, 0, 0,
                            RestartableComposableLambda.remember(-1922301080, true, new MessageChipsContent(turn, (byte) 0), composer), composer, 1573296, 57);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-2117615489);
                    composer.end(false);
                }
                if (!Intrinsics.areEqual(reply.getStatus(), "streaming")) {
                    composer.startReplaceGroup(70238396);
                    // The turn bits stay in slot 1, and the index bits move from slot 2 into slot
                    // 3, because the index is renderAnswerActions' third argument. The reply slot
                    // is left at zero, so that method compares the reply itself.
                    renderAnswerActions(turn, reply, index, composer, dirtyAll & 0xe | dirtyAll << 3 & 0x380);
                } else {
                    composer.startReplaceGroup(-2117552993);
                }
                composer.end(false);
                // Closes the outer replace group on the reply path, balancing the early close in
                // the null branch.
                composer.end(false);
            }
            // Closes the animated column node.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps the turn, the index and the original changed value.
            restartScope.block = new MessageRestartBlock(turn, index, changed, (byte) 0);
        }
    }

    public static final void renderBrainProgress(ChatReply reply, RunState progress, ComposeContext composer, int changed) {
        Function2 setModifier = UiNode.SET_MODIFIER;
        Function2 setKeyHash = UiNode.SET_KEY_HASH;
        Function2 setLocals = UiNode.SET_LOCALS;
        Function2 setPolicy = UiNode.SET_MEASURE_POLICY;
        OutlineShape rectangle = AgentUiKt.RECTANGLE;
        MutableState phaseState = progress.phase;
        Arrangement spaced = Arrangements.START;
        Alignment centerVertically = Alignments.CENTER_VERTICALLY;
        composer.startRestartGroup(489343827);
        // Both parameters are always compared here: 4 or 2 for the reply, 32 or 16 for the
        // progress state.
        int dirty = changed | (composer.changedInstance(reply) ? 4 : 2) | (composer.changedInstance(progress) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // now starts at the elapsedRealtime of the first composition. The elapsed label
                // below subtracts progress.startedAt from it.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                remembered = SnapshotLongStateKt.mutableLongStateOf(elapsedRealtime);
                composer.updateRememberedValue(remembered);
            }
            MutableLongState now = (MutableLongState) remembered;
            String status = reply.getStatus();
            boolean replyChanged = composer.changedInstance(reply);
            Object tickEffect = composer.rememberedValue();
            if (replyChanged || tickEffect == empty) {
                // The tick effect gets the reply and now. It is rebuilt when the reply changes,
                // and launchedEffect restarts it whenever the reply's status changes.
                tickEffect = new ChatLaunchedEffect(reply, now, null, (byte) 9);
                composer.updateRememberedValue(tickEffect);
            }
            MathUtils.launchedEffect((Function2) tickEffect, composer, status);
            String phase = (String) phaseState.getValue();
            java.util.concurrent.atomic.AtomicInteger round = progress.progress;
            SnapshotStateList minds = progress.slots;
            String phaseLabel;
            // An unknown phase, "done" included, shows "Done". "minds" and "merging" each open a
            // nested group for their second choice, so they close two groups.
            switch (phase) {
                case "review":
                    composer.startReplaceGroup(2107999092);
                    phaseLabel = I18n.tr("Reviewing the merged answer\u2026", new Object[0]);
                    composer.end(false);
                    break;
                case "plan":
                    composer.startReplaceGroup(2107990346);
                    phaseLabel = I18n.tr("Planning the team\u2026", new Object[0]);
                    composer.end(false);
                    break;
                case "final":
                    composer.startReplaceGroup(2108000785);
                    phaseLabel = I18n.tr("Writing the final answer\u2026", new Object[0]);
                    composer.end(false);
                    break;
                case "minds":
                    composer.startReplaceGroup(2107991802);
                    if (progress.waitForAll) {
                        composer.startReplaceGroup(2107992227);
                        phaseLabel = I18n.tr("Every model is answering (waiting for all)\u2026", new Object[0]);
                    } else {
                        composer.startReplaceGroup(2107993941);
                        phaseLabel = I18n.tr("Models are thinking together\u2026", new Object[0]);
                    }
                    composer.end(false);
                    composer.end(false);
                    break;
                case "merging":
                    composer.startReplaceGroup(2107995783);
                    // The round number appears only from round 2 on. Example: a progress of 2
                    // shows "Merging answers (round 2)…", while 0 or 1 shows the plain label.
                    if (round.get() > 1) {
                        composer.startReplaceGroup(2107996283);
                        phaseLabel = I18n.tr("Merging answers (round #)\u2026", new Object[]{round.get()});
                    } else {
                        composer.startReplaceGroup(2107997736);
                        phaseLabel = I18n.tr("Merging answers\u2026", new Object[0]);
                    }
                    composer.end(false);
                    composer.end(false);
                    break;
                default:
                    composer.startReplaceGroup(2108002268);
                    phaseLabel = I18n.tr("Done", new Object[0]);
                    composer.end(false);
                    break;
            }
            int readyCount;
            if (!minds.isEmpty()) {
                ListIterator iterator = minds.listIterator();
                readyCount = 0;
                while (true) {
                    ListIterator items = iterator;
                    if (!items.hasNext()) {
                        break;
                    }
                    ModelSlot mind = (ModelSlot) items.next();
                    // Only "done" and "partial" minds count as ready. Example: statuses done,
                    // partial, thinking give readyCount 2. The overflow check stops with an error
                    // if the count wraps negative.
                    if (SetsKt.setOf(new String[]{"done", "partial"}).contains(mind.getStatus()) && ++readyCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            } else {
                readyCount = 0;
            }
            UiModifier cardModifier = MathUtils.padding(SnapshotLock.border(SnapshotLock.background(Clipping.clip(MathUtils.padding(Modifiers.FILL_WIDTH, 0.0F, 0.0F, 0.0F, 10.0F, 7), Shapes.rounded(14.0F)), AgentUiKt.colors(composer).surface, rectangle),
                    1.0F, AgentUiKt.colors(composer).border, Shapes.rounded(14.0F)), 12.0F);
            Arrangement top = Arrangements.TOP;
            Alignment start = Alignments.START;
            MeasurePolicy columnPolicy = Columns.policy(top, start, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierMaterializer.materialize(composer, cardModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, locals);
            NodeUpdater.setKeyHash(hashCode, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, materialized);
            MeasurePolicy headerPolicy = Rows.policy(spaced, centerVertically, composer, 48);
            int headerHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap headerLocals = composer.currentCompositionLocalMap();
            UiModifier modifier = EmptyModifier.INSTANCE;
            UiModifier headerMaterialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, headerPolicy);
            NodeUpdater.set(setLocals, composer, headerLocals);
            NodeUpdater.setKeyHash(headerHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, headerMaterialized);
            AgentUiKt.Logo(22.0F, false, null, composer, 6, 6);
            Spacers.spacer(composer, Modifiers.width(modifier, 10.0F));
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy textPolicy = Columns.policy(top, start, composer, 0);
            int textHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap textLocals = composer.currentCompositionLocalMap();
            UiModifier textMaterialized = ModifierMaterializer.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, textPolicy);
            NodeUpdater.set(setLocals, composer, textLocals);
            NodeUpdater.setKeyHash(textHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, textMaterialized);
            ProvidableCompositionLocal typography = TypographyLocal.LOCAL;
            TextFormat phaseStyle = ((TypeScale) composer.consume(typography)).labelLarge;
            LayoutRunner.Text(phaseLabel, null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, phaseStyle, composer, 0, 0, 131066);
            Integer ready = readyCount;
            int size = minds.size();
            int expected = progress.count;
            // The denominator is the larger of the slots list size and progress.count. Example:
            // two ready out of three listed slots with count 4 reads "2 of 4 minds ready",
            // followed by the formatted elapsed time.
            String readyLabel = I18n.tr("# of # minds ready \u00b7 #",
                    new Object[]{ready, size < expected ? expected : size, AgentUiKt.formatDuration(now.getLongValue() - progress.startedAt)});
            TextFormat readyStyle = ((TypeScale) composer.consume(typography)).labelSmall;
            LayoutRunner.Text(readyLabel, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, readyStyle, composer, 0, 0, 131066);
            composer.end(true);
            // "Merge now" appears only in the "minds" phase, with at least one ready mind, while
            // the reply is still streaming. Its handler takes no inputs and is stored once.
            if (Intrinsics.areEqual((String) phaseState.getValue(), "minds") && readyCount >= 1 && Intrinsics.areEqual(reply.getStatus(), "streaming")) {
                composer.startReplaceGroup(658165840);
                String mergeLabel = I18n.tr("Merge now", new Object[0]);
                UiModifier mergeBox = SnapshotLock.background(Clipping.clip(modifier, Shapes.rounded(8.0F)), AgentUiKt.colors(composer).accentSoft, rectangle);
                Object onMerge = composer.rememberedValue();
                if (onMerge == empty) {
                    onMerge = new ChatStatelessAction((byte) 21);
                    composer.updateRememberedValue(onMerge);
                }
                LayoutRunner.Text(mergeLabel, MathUtils.paddingSymmetric(Clicks.clickable(mergeBox, false, null, null, (Function0) onMerge, 15), 10.0F, 6.0F), AgentUiKt.colors(composer).accent, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, ((TypeScale) composer.consume(typography)).labelMedium, composer, 0, 0, 131064);
                composer.end(false);
            } else {
                composer.startReplaceGroup(658435881);
                composer.end(false);
            }
            // Closes the header row. The mind chips and the merge summary follow below it in the
            // card column.
            composer.end(true);
            if (!minds.isEmpty()) {
                composer.startReplaceGroup(938493365);
                Spacers.spacer(composer, Modifiers.height(modifier, 10.0F));
                UiModifier scrollModifier = Scrolling.scrollable(modifier, Scrolling.rememberScroll(composer), false);
                MeasurePolicy chipsPolicy = Rows.policy(new SpacedArrangement(6.0F, new ArrangementAlign((byte) 0)), Alignments.TOP, composer, 6);
                int chipsHash = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap chipsLocals = composer.currentCompositionLocalMap();
                UiModifier chipsMaterialized = ModifierMaterializer.materialize(composer, scrollModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, chipsPolicy);
                NodeUpdater.set(setLocals, composer, chipsLocals);
                NodeUpdater.setKeyHash(chipsHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, chipsMaterialized);
                composer.startReplaceGroup(252516569);
                ListIterator iterator = minds.listIterator();
                while (true) {
                    ListIterator items = iterator;
                    if (!items.hasNext()) {
                        break;
                    }
                    ModelSlot mind = (ModelSlot) items.next();
                    String mindState = mind.getStatus();
                    long dotColor;
                    // Each mind's dot colour follows its status. "failed" is danger, "partial" and
                    // "cut" are warn, "done" is ok, "resting" is faint, and any other status gets
                    // the accent colour.
                    switch (mindState) {
                        case "failed":
                            composer.startReplaceGroup(-1040069389);
                            dotColor = AgentUiKt.colors(composer).danger;
                            composer.end(false);
                            break;
                        case "partial":
                        case "cut":
                            composer.startReplaceGroup(-1040070031);
                            dotColor = AgentUiKt.colors(composer).warn;
                            composer.end(false);
                            break;
                        case "done":
                            composer.startReplaceGroup(-1040070865);
                            dotColor = AgentUiKt.colors(composer).ok;
                            composer.end(false);
                            break;
                        case "resting":
                            composer.startReplaceGroup(-1040068654);
                            dotColor = AgentUiKt.colors(composer).faint;
                            composer.end(false);
                            break;
                        default:
                            composer.startReplaceGroup(-1040068109);
                            dotColor = AgentUiKt.colors(composer).accent;
                            composer.end(false);
                            break;
                    }
                                        UiModifier chipModifier = MathUtils.paddingSymmetric(SnapshotLock.background(Clipping.clip(modifier, Shapes.circle), AgentUiKt.colors(composer).surface2, rectangle), 10.0F, 5.0F);
                    MeasurePolicy chipPolicy = Rows.policy(spaced, centerVertically, composer, 48);
                    int chipHash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap chipLocals = composer.currentCompositionLocalMap();
                    UiModifier chipMaterialized = ModifierMaterializer.materialize(composer, chipModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, chipPolicy);
                    NodeUpdater.set(setLocals, composer, chipLocals);
                    NodeUpdater.setKeyHash(chipHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, chipMaterialized);
                    // "thinking" and "writing" minds get AgentUiKt.PulseDot. Every other state gets a static
                    // 7-unit dot in its state colour.
                    if (!Intrinsics.areEqual(mind.getStatus(), "thinking") && !Intrinsics.areEqual(mind.getStatus(), "writing")) {
                        composer.startReplaceGroup(-963181461);
                        // NodeUpdater.open emits a box node with the 7-unit circle as its
                        // modifier. The end(true) after it closes that node before the replace
                        // group.
                        NodeUpdater.open(composer, Boxes.policy(Alignments.TOP_START, false), SnapshotLock.background(Clipping.clip(Modifiers.size(modifier, 7.0F), Shapes.circle), dotColor, rectangle));
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-963182300);
                        AgentUiKt.PulseDot(dotColor, 7.0F, composer, 48, 0);
                        composer.end(false);
                    }
                    Spacers.spacer(composer, Modifiers.width(modifier, 6.0F));
                    String mindName = mind.name;
                    TextFormat chipStyle = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).labelSmall;
                    // The mind name is limited to one line, so every chip keeps the same height in
                    // the scrolling row.
                    LayoutRunner.Text(mindName, null, AgentUiKt.colors(composer).text, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, chipStyle, composer, 0, 24576, 114682);
                    composer.end(true);
                }
                composer.end(false);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(939400549);
                composer.end(false);
            }
            // A null highlights list draws nothing, not even the spacer. Otherwise the entries are
            // joined with " · " through the remembered MergeGroupLabel transform.
            List highlights = (List) progress.mergeSlots.getValue();
            if (highlights == null) {
                composer.startReplaceGroup(939427828);
                composer.end(false);
            } else {
                composer.startReplaceGroup(939427829);
                Spacers.spacer(composer, Modifiers.height(modifier, 8.0F));
                Object transform = composer.rememberedValue();
                if (transform == empty) {
                    transform = new MergeGroupLabel((byte) 18);
                    composer.updateRememberedValue(transform);
                }
                // A limit of -1 means no limit in joinToString, so every entry is joined and the
                // "..." truncation text is never used.
                String joined = CollectionsKt.joinToString(highlights, " \u00b7 ", "", "", -1, "...", (Function1) transform);
                TextFormat joinedStyle = ((TypeScale) composer.consume(TypographyLocal.LOCAL)).labelSmall;
                // The joined summary is held to at most two lines in the small muted style.
                LayoutRunner.Text(joined, null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, joinedStyle, composer, 0, 24960, 110586);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block keeps the reply, the progress state and the original changed
            // value.
            restartScope.block = new ImageOrProgressRestart((byte) 5, changed, reply, progress);
        }
    }

    // Reads from the stream until it ends or limit bytes have been read
    private static byte[] readAtMost(InputStream in, int limit) throws java.io.IOException {
        // Returns at most limit bytes, and fewer when the stream ends first. limit must not be
        // negative.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Each read asks for at most the space left under limit. Example: with limit 20971521,
        // after 2560 full 8192-byte reads the last request is for 1 byte, so the array never
        // exceeds the limit. The stream is not closed here; callers do that.
        while (out.size() < limit && (n = in.read(buf, 0, Math.min(buf.length, limit - out.size()))) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // Rethrows checked stream exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable is thrown as it is, checked
        // exceptions included. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)"; the method never actually returns.
        throw (T) thrown;
    }
}
