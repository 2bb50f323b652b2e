package unnamed;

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

public abstract class ChatComposables {

    /**
     * renderInputBar takes the first entry whose e equals prefs.mode and shows its f through ao.i.
     * Ids must therefore stay unique, and the lookup falls back to "General" for an id missing
     * here.
     */
    public static final List<c91> modeOptions = dn.S(new c91[]{new c91("general", "General"), new c91("coding", "Coding"), new c91("writing", "Writing"), new c91("research", "Research"), new c91("tutor", "Tutor"), new c91("planning", "Planning")});

    /**
     * Matched against an extension lowercased with Locale.ROOT, so every entry must be lower case
     * to ever match.
     */
    public static final Set<String> textExtensions = al1.s(new String[]{"txt", "md", "markdown", "csv", "tsv", "json", "xml", "html", "htm", "css", "js", "ts", "py", "java", "kt", "c", "cpp", "h", "hpp", "cs", "go", "rs", "rb", "php", "sh", "yaml", "yml", "toml", "ini", "log", "sql", "srt", "tex", "swift", "dart", "lua", "r"});

    /**
     * Loads the picture at uri and limits its longer side to 1280 px. It returns a new c91 built
     * from the display name and a "data:image/jpeg;base64," URI. It returns null after a user
     * message when the picture cannot be opened or decoded.
     */
    public static final c91 readImageAttachment(Uri uri) {
        try {
            ContentResolver contentResolver = kl0.u().getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first pass sets inJustDecodeBounds, so only outWidth and outHeight are filled
            // and no pixels are allocated. The stream is consumed by it, which is why the uri is
            // opened a second time below.
            InputStream openInputStream2 = contentResolver.openInputStream(uri);
            if (openInputStream2 != null) {
                try {
                    BitmapFactory.decodeStream(openInputStream2, null, options);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        jm.k(openInputStream2, th);
                    }
                }
                // This close runs only on the normal path. The throwing path passes the stream to
                // jm.k instead.
                openInputStream2.close();
            }
            // Double the sample size until the longer side fits in 2560 px
            int i;
            // The existing loop gives a power of two. For 6000 x 4000: 6000/1 and 6000/2 exceed
            // 2560, but 6000/4 = 1500 does not, so i = 4. Integer division stops 5120 at i = 2,
            // because 5120/2 = 2560 is not above the limit. Zero or -1 bounds, left when the first
            // pass read nothing, end the loop at once with i = 1.
            for (i = 1; Math.max(options.outWidth, options.outHeight) / i > 2560; i *= 2) {
            }
            // This is a fresh stream for the real decode. If this open returns null while the
            // first one worked, nothing is decoded and the error message below is shown.
            InputStream openInputStream = contentResolver.openInputStream(uri);
            if (openInputStream != null) {
                Bitmap bitmap;
                try {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = i;
                    bitmap = BitmapFactory.decodeStream(openInputStream, null, options2);
                } catch (Throwable th3) {
                    try {
                        throw th3;
                    } finally {
                        jm.k(openInputStream, th3);
                    }
                }
                openInputStream.close();
                if (bitmap != null) {
                    // The sample size only reaches powers of two, so the long side can still be up
                    // to 2560 after decoding. This second cap brings it to 1280. A decoded 1500 x
                    // 1000 gives fMin = 1280/1500 ≈ 0.853 and a 1280 x 853 result, since the (int)
                    // casts truncate. Bitmaps already at 1280 or less keep fMin = 1 and are not
                    // rescaled.
                    float fMin = Math.min(1.0F, 1280.0F / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                    if (fMin < 1.0F) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * fMin), (int) (bitmap.getHeight() * fMin), true);
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // JPEG has no alpha channel, so transparent areas of PNG or WebP sources lose
                    // their transparency here. Quality 85 is applied to every picture, whatever
                    // its source format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String strQueryDisplayName = queryDisplayName(uri);
                    // Flag 2 is Base64.NO_WRAP, so the data URI contains no line breaks.
                    String dataUri = "data:image/jpeg;base64," + Base64.encodeToString(byteArray, 2);
                    return new c91(strQueryDisplayName, dataUri);
                }
            }
            // This is reached when either open returns null or the second decode yields no bitmap.
            // The caller gets null after the user message, never a partial result.
            sf.h(ao.S("Could not open the photo"));
            return null;
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged, including IO and security errors from the
            // resolver. The catch exists only so that checked exceptions pass without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps a model id to a display label. The two fixed ids come first, then the backend list,
     * then the id itself. str must not be null because equals is called on it.
     */
    public static final String modelDisplayName(String str) {
        if (str.equals("brain")) {
            return ao.S("One Brain");
        }
        if (str.equals("auto")) {
            return ao.S("Auto");
        }
        // This is a linear scan on "id", and the first match wins. An empty list goes straight to
        // the fallback.
        ArrayList models = kl0.u().getBackend().models();
        int size = models.size();
        int index = 0;
        Object match;
        do {
            if (index >= size) {
                match = null;
                break;
            }
            match = models.get(index);
            index++;
        } while (!Json.optText((JSONObject) match, "id", Integer.MAX_VALUE).equals(str));
        JSONObject model = (JSONObject) match;
        if (model != null) {
            String name = Json.optText(model, "name", Integer.MAX_VALUE);
            // An empty "name" falls back to "label". That label may be empty as well.
            return name.length() == 0 ? Json.optText(model, "label", Integer.MAX_VALUE) : name;
        }
        // Fall back to the part after the provider prefix
        int colon = aw1.I(str, ':', 0, 6);
        if (colon == -1) {
            return str;
        }
        // With the id "prov:small" the result is "small". An id ending in ':' gives an empty
        // string.
        colon++;
        return str.substring(colon, str.length());
    }

    /**
     * Never returns null. A failed query, an empty cursor or a null column all fall back to the
     * last path segment, or to "file" when the uri has none.
     */
    public static final String queryDisplayName(Uri uri) {
        String string;
        try {
            Cursor cursor = kl0.u().getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursor == null) {
                string = null;
            } else {
                try {
                    string = cursor.moveToFirst() ? cursor.getString(0) : null;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        jm.k(cursor, th);
                    }
                }
                cursor.close();
            }
        } catch (Exception unused) {
            string = null;
        }
        if (string == null) {
            String lastPathSegment = uri.getLastPathSegment();
            String strR = null;
            if (lastPathSegment != null) {
                strR = aw1.R(lastPathSegment, '/', lastPathSegment);
            }
            string = strR == null ? "file" : strR;
        }
        return string;
    }

    /**
     * Returns the file's text with its display name. It returns null after a user message in three
     * cases: the stream cannot be opened, the file is over 20 MB, or no text is found. Throwables
     * from reading or from ApiClient.request are rethrown unchanged through sneakyThrow.
     */
    public static final DocumentText readDocumentText(Uri uri) {
        try {
            // The name is resolved before the file is opened, so the too-big and no-text messages
            // can mention it.
            String strQueryDisplayName = queryDisplayName(uri);
            InputStream openInputStream = kl0.u().getContentResolver().openInputStream(uri);
            if (openInputStream != null) {
                byte[] bArrJ;
                try {
                    // The whole stream is read into memory before the size check, so the 20 MB
                    // limit decides what is accepted, not how much is read.
                    bArrJ = jm.J(openInputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        jm.k(openInputStream, th);
                    }
                }
                openInputStream.close();
                // 20971520 = 20 × 1024 × 1024, matching the "max 20 MB" message. A file of exactly
                // that size is still accepted.
                if (bArrJ.length <= 20971520) {
                    // Locale.ROOT keeps the result independent of the device language. Under
                    // Turkish rules "NOTES.INI" would lowercase to "notes.ını" and miss the "ini"
                    // entry.
                    String lowerCase = aw1.R(strQueryDisplayName, '.', "").toLowerCase(Locale.ROOT);
                    String str;
                    if (textExtensions.contains(lowerCase)) {
                        str = new String(bArrJ, go.a);
                    } else {
                        // Other formats are sent to the server for text extraction
                        c91[] fields = new c91[2];
                        fields[0] = new c91("filename", strQueryDisplayName);
                        // NO_WRAP keeps the JSON string free of line breaks. Encoding adds a
                        // third: a 20971520-byte file becomes 27962028 characters in the request
                        // body.
                        String strEncodeToString = Base64.encodeToString(bArrJ, 2);
                        fields[1] = new c91("data_base64", strEncodeToString);
                        // Any extension not in textExtensions goes to the server, including plain
                        // text files with unlisted endings. The reply's "text" field is then
                        // checked like local text.
                        str = Json.optText(ApiClient.request("POST", "/api/extract", Json.build(fields), 120000, n70.e), "text", Integer.MAX_VALUE);
                    }
                    if (!aw1.K(str)) {
                        return new DocumentText(strQueryDisplayName, aw1.U(str, 400000));
                    }
                    sf.h(ao.S("No text found in #", strQueryDisplayName));
                    return null;
                }
                sf.h(ao.S("# is too big (max 20 MB)", strQueryDisplayName));
                return null;
            }
            sf.h(ao.S("Could not read the file"));
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shown in place of the message list when the chat has no turns: greeting, tagline, six
     * starter prompts and the live-voice pill.
     */
    public static final void renderWelcome(int changed, me0 composer) {
        composer.W(-2135095782);
        if (composer.N(changed & 1, changed != 0)) {
            // Calendar field 11 is HOUR_OF_DAY, 0 to 23. Hours 5 to 11 give morning and 12 to 17
            // afternoon. Hours 18 to 23 and 0 to 4 give evening.
            int hour = Calendar.getInstance().get(11);
            String userName = aw1.W(kl0.u().getPrefs().userName.get()).toString();
            String greeting;
            // Each branch opens its own V key, and all three close with the single p(false) below.
            // A new branch needs its own key.
            if (5 <= hour && hour < 12) {
                composer.V(1167326731);
                greeting = ao.i("Good morning", new Object[0]);
            } else if (12 <= hour && hour < 18) {
                composer.V(1167327757);
                greeting = ao.i("Good afternoon", new Object[0]);
            } else {
                composer.V(1167328683);
                greeting = ao.i("Good evening", new Object[0]);
            }
            composer.p(false);
            // Only the labels go through ao.i. The prompt texts are kept exactly as written.
            c91[] prompts = new c91[6];
            String explainLabel = ao.i("Explain a hard idea simply", new Object[0]);
            prompts[0] = new c91(explainLabel, "Explain how vaccines train the immune system, simply.");
            String codeLabel = ao.i("Write and run code", new Object[0]);
            prompts[1] = new c91(codeLabel, "Write a Python function that checks if a word is a palindrome, with tests.");
            String planLabel = ao.i("Plan my week", new Object[0]);
            prompts[2] = new c91(planLabel, "Help me plan a balanced week: work, study, sport and rest.");
            String rememberLabel = ao.i("Remember something", new Object[0]);
            prompts[3] = new c91(rememberLabel, "Remind me tomorrow at 9 to call the bank.");
            String summariseLabel = ao.i("Summarise a web page", new Object[0]);
            prompts[4] = new c91(summariseLabel, "Summarise https://en.wikipedia.org/wiki/Sahara in 5 bullet points.");
            String languageLabel = ao.i("Practise a language", new Object[0]);
            prompts[5] = new c91(languageLabel, "Let's practise French conversation. Correct my mistakes gently.");
            List listS = dn.S(prompts);
            ly0 screenModifier = fw0.y(yr1.c, 24.0F);
            mj centerHorizontally = p2.t;
            ds columnPolicy = bs.a(dd2.h, centerHorizontally, composer, 54);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, screenModifier);
            composer.Y();
            boolean inserting = composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pu setPolicy = p2.D;
            pk1.A(setPolicy, composer, columnPolicy);
            pu setLocals = p2.C;
            pk1.A(setLocals, composer, locals);
            Integer keyHash = hashCode;
            pu setKeyHash = p2.E;
            pk1.A(setKeyHash, composer, keyHash);
            pk1.x(composer);
            pu setModifier = p2.B;
            pk1.A(setModifier, composer, materialized);
            ll0.o(84.0F, false, null, composer, 6, 6);
            iy0 modifier = iy0.a;
            al1.a(composer, yr1.b(modifier, 18.0F));
            // With an empty name only the greeting is shown, so no trailing ", " appears.
            String headline = userName.length() > 0 ? greeting + ", " + userName : greeting;
            a60 typography = n62.a;
            q22 headlineStyle = ((l62) composer.j(typography)).e;
            w12.b(headline, null, ll0.Q(composer).f, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headlineStyle, composer, 0, 0, 131066);
            al1.a(composer, yr1.b(modifier, 6.0F));
            String tagline = ao.i("Ask anything. All models think together as one brain.", new Object[0]);
            q22 taglineStyle = ((l62) composer.j(typography)).k;
            w12.b(tagline, null, ll0.Q(composer).g, 0L, null, 0L, null, new sy1(3), 0L, 0, false, 0, 0, taglineStyle, composer, 0, 0, 130042);
            al1.a(composer, yr1.b(modifier, 22.0F));
            ao.f(null, new wf(8.0F, new sf((byte) 1)), new wf(8.0F, new sf((byte) 0)), null, 0, 0, dn.c0(-1606849697, new c4(listS, (byte) 1), composer), composer, 1573296, 57);
            al1.a(composer, yr1.b(modifier, 18.0F));
            xa1 half = new xa1(50.0F);
            ly0 pillModifier = h8.o(tn.q(modifier, new ui1(half, half, half, half)), ll0.Q(composer).j, ll0.n0);
            Object onLive = composer.K();
            if (onLive == lv.a) {
                onLive = new kf((byte) 23);
                composer.e0(onLive);
            }
            ly0 liveModifier = fw0.z(jz.n(pillModifier, false, null, null, (ed0) onLive, 15), 16.0F, 10.0F);
            nj centerVertically = p2.q;
            zi1 rowPolicy = yi1.a(dd2.e, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            za1 rowLocals = composer.l();
            ly0 rowMaterialized = jm.I(composer, liveModifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, rowPolicy);
            pk1.A(setLocals, composer, rowLocals);
            v4.q(rowHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, rowMaterialized);
            ll0.r(ll0.Q(composer).i, 0.0F, composer, 0, 2);
            al1.a(composer, yr1.j(modifier, 10.0F));
            w12.b(ao.i("Talk live with A.S.T.R.O AI", new Object[0]), null, ll0.Q(composer).f, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((l62) composer.j(typography)).m, composer, 0, 0, 131066);
            // These close the pill row first, then the outer column.
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            // This stores the original changed argument, not the computed bits.
            restartScope.d = new bp(changed, (byte) 4);
        }
    }

    /**
     * Top-level chat screen: header, message list or welcome, input bar, plus the model picker,
     * rename and delete dialogs. onMenu goes to the header.
     */
    public static final void renderChatScreen(ed0 onMenu, me0 composer, int changed) {
        composer.W(-174959352);
        int dirty = changed | (composer.h(onMenu) ? 4 : 2);
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            ChatViewModel chat = kl0.u().getChat();
            du1 turns = (du1) chat.turns;
            StringPreference model = kl0.u().getPrefs().model;
            vq0 listState = xq0.a(composer);
            // These K/e0 slots have no keys and are read back by position, so their order and
            // count must not depend on any condition.
            Object remembered = composer.K();
            uk1 empty = lv.a;
            if (remembered == empty) {
                remembered = bk1.h(Boolean.FALSE);
                composer.e0(remembered);
            }
            z01 showModelPicker = (z01) remembered;
            Object remembered2 = composer.K();
            if (remembered2 == empty) {
                remembered2 = bk1.h(Boolean.FALSE);
                composer.e0(remembered2);
            }
            z01 showMenu = (z01) remembered2;
            Object remembered3 = composer.K();
            if (remembered3 == empty) {
                remembered3 = bk1.h(Boolean.FALSE);
                composer.e0(remembered3);
            }
            z01 showRename = (z01) remembered3;
            Object remembered4 = composer.K();
            if (remembered4 == empty) {
                remembered4 = bk1.h(Boolean.FALSE);
                composer.e0(remembered4);
            }
            z01 showDelete = (z01) remembered4;
            String chatId = chat.currentChatId();
            String title;
            // The title falls back to "A.S.T.R.O AI" in three cases: there is no current chat, the
            // store has no entry for it, or its title is empty.
            if (chatId != null) {
                JSONObject chatJson = kl0.u().getStore().find(chatId);
                if (chatJson != null) {
                    title = Json.optText(chatJson, "title", Integer.MAX_VALUE);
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
            // "brain" is described through BrainNames. Every other id goes through
            // modelDisplayName, which calls equals on the value and so needs it non-null.
            if (ll0.G(model.get(), "brain")) {
                subtitle = BrainNames.describe(kl0.u(), false);
            } else {
                subtitle = modelDisplayName(model.get());
            }
            // nearBottom is derived from listState once and kept for the life of this screen.
            Object nearBottomHolder = composer.K();
            if (nearBottomHolder == empty) {
                nearBottomHolder = au1.b(new jp(listState, (byte) 0));
                composer.e0(nearBottomHolder);
            }
            iv1 nearBottom = (iv1) nearBottomHolder;
            // length stays 0 when there are no turns or the last turn has no reply text.
            ChatTurn lastTurn = (ChatTurn) hr.B0(turns);
            String lastText;
            int length;
            if (lastTurn != null && (lastText = lastTurn.replyText()) != null) {
                length = lastText.length();
            } else {
                length = 0;
            }
            Integer turnCount = turns.size();
            boolean scrollChanged = composer.h(chat) | composer.f(listState);
            Object scrollEffect = composer.K();
            if (scrollChanged || scrollEffect == empty) {
                // scrollEffect is rebuilt only when chat or listState change. Its key is
                // turnCount, which changes each time a turn is added or removed.
                scrollEffect = new d(chat, listState, null, (byte) 10);
                composer.e0(scrollEffect);
            }
            fw0.f((td0) scrollEffect, composer, turnCount);
            Integer lengthKey = length;
            boolean followChanged = composer.h(chat) | composer.f(listState);
            Object followEffect = composer.K();
            if (followChanged || followEffect == empty) {
                // lengthKey changes with every growth of the last reply's text. That lets
                // followEffect act while an answer streams, together with nearBottom.
                followEffect = new f(chat, listState, nearBottom, null, (byte) 11);
                composer.e0(followEffect);
            }
            fw0.f((td0) followEffect, composer, lengthKey);
            h90 fillMaxSize = yr1.c;
            ly0 screenModifier = h8.y(fillMaxSize);
            ds columnPolicy = bs.a(dd2.g, p2.s, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, screenModifier);
            composer.Y();
            boolean inserting = composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pu setPolicy = p2.D;
            pk1.A(setPolicy, composer, columnPolicy);
            pu setLocals = p2.C;
            pk1.A(setLocals, composer, locals);
            Integer keyHash = hashCode;
            pu setKeyHash = p2.E;
            pk1.A(setKeyHash, composer, keyHash);
            pk1.x(composer);
            pu setModifier = p2.B;
            pk1.A(setModifier, composer, materialized);
            ll0.B(title, subtitle, onMenu, null, dn.c0(828408699, new j71(showModelPicker, showMenu, chat, showRename, showDelete), composer), composer, dirty << 6 & 0x380 | 0x6000, 8);
            ly0 listModifier = new zo0(1.0F, true).d(yr1.a);
            nw0 boxPolicy = uk.c(p2.g, false);
            int boxHash = Long.hashCode(composer.T);
            za1 boxLocals = composer.l();
            ly0 boxMaterialized = jm.I(composer, listModifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, boxPolicy);
            pk1.A(setLocals, composer, boxLocals);
            v4.q(boxHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, boxMaterialized);
            // An empty chat shows the welcome block in the list's place.
            if (turns.isEmpty()) {
                composer.V(1726969973);
                renderWelcome(0, composer);
                composer.p(false);
            } else {
                composer.V(1996502595);
                x81 contentPadding = new x81(14.0F, 8.0F, 14.0F, 8.0F);
                wf spacing = new wf(14.0F, new sf((byte) 0));
                boolean chatChanged = composer.h(chat);
                Object listContent = composer.K();
                if (chatChanged || listContent == empty) {
                    listContent = new m(chat, (byte) 15);
                    composer.e0(listContent);
                }
                nn.b(fillMaxSize, listState, contentPadding, spacing, null, null, false, null, (pd0) listContent, composer, 24966, 488);
                composer.p(false);
            }
            composer.p(true);
            renderInputBar(0, composer);
            composer.p(true);
            if ((Boolean) showModelPicker.getValue()) {
                composer.V(-632102234);
                Object onDismiss = composer.K();
                if (onDismiss == empty) {
                    onDismiss = new m3(showModelPicker, (byte) 15);
                    composer.e0(onDismiss);
                }
                renderModelPicker((ed0) onDismiss, composer, 6);
            } else {
                composer.V(1879696058);
            }
            composer.p(false);
            if ((Boolean) showRename.getValue()) {
                composer.V(-632100041);
                // Without a current chat id no rename dialog is drawn, even while showRename is
                // true.
                String renameId = chat.currentChatId();
                if (renameId == null) {
                    composer.V(1879735210);
                } else {
                    composer.V(1879735211);
                    String dialogTitle = ao.i("Rename chat", new Object[0]);
                    JSONObject chatJson = kl0.u().getStore().find(renameId);
                    // A chat missing from the store opens the title field empty.
                    String currentTitle = chatJson != null ? Json.optText(chatJson, "title", Integer.MAX_VALUE) : "";
                    String fieldLabel = ao.i("Title", new Object[0]);
                    boolean renameChanged = composer.h(chat) | composer.f(renameId);
                    Object onRename = composer.K();
                    if (renameChanged || onRename == empty) {
                        // The rename callback is rebuilt when the chat or the id changes, so it
                        // never renames a chat left earlier.
                        onRename = new c(chat, renameId, (byte) 12);
                        composer.e0(onRename);
                    }
                    pd0 rename = (pd0) onRename;
                    Object onDismiss = composer.K();
                    if (onDismiss == empty) {
                        onDismiss = new m3(showRename, (byte) 16);
                        composer.e0(onDismiss);
                    }
                    ll0.q(dialogTitle, currentTitle, fieldLabel, null, rename, (ed0) onDismiss, composer, 1572864, 24);
                }
                composer.p(false);
            } else {
                composer.V(1879903386);
            }
            composer.p(false);
            if ((Boolean) showDelete.getValue()) {
                composer.V(-632093389);
                // Without a current chat id no delete dialog is drawn, even while showDelete is
                // true.
                String deleteId = chat.currentChatId();
                if (deleteId == null) {
                    composer.V(1879941422);
                } else {
                    composer.V(1879941423);
                    String dialogTitle = ao.i("Delete this chat?", new Object[0]);
                    String dialogText = ao.i("You can undo right after.", new Object[0]);
                    String confirmLabel = ao.i("Delete", new Object[0]);
                    boolean deleteChanged = composer.h(chat) | composer.f(deleteId);
                    Object onDelete = composer.K();
                    if (deleteChanged || onDelete == empty) {
                        onDelete = new g2(chat, deleteId, (byte) 17);
                        composer.e0(onDelete);
                    }
                    ed0 delete = (ed0) onDelete;
                    Object onDismiss = composer.K();
                    if (onDismiss == empty) {
                        onDismiss = new m3(showDelete, (byte) 17);
                        composer.e0(onDismiss);
                    }
                    ll0.f(dialogTitle, dialogText, confirmLabel, delete, (ed0) onDismiss, false, composer, 24576, 32);
                }
                composer.p(false);
            } else {
                composer.V(1880075002);
            }
            composer.p(false);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new v3(onMenu, changed, (byte) 3);
        }
    }

    /**
     * The picker's expanded flag, selection and search text are kept here and handed to d4. They
     * last as long as this sheet stays shown.
     */
    public static final void renderModelPicker(ed0 onDismiss, me0 composer, int changed) {
        composer.W(1114781407);
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            BackendPreferences prefs = kl0.u().getPrefs();
            cr1 sheetState = ey0.f(composer, 6, 2);
            ArrayList models = kl0.u().getBackend().models();
            Object remembered = composer.K();
            uk1 empty = lv.a;
            if (remembered == empty) {
                remembered = bk1.h(Boolean.FALSE);
                composer.e0(remembered);
            }
            z01 expanded = (z01) remembered;
            Object remembered2 = composer.K();
            if (remembered2 == empty) {
                remembered2 = new du1();
                composer.e0(remembered2);
            }
            du1 selection = (du1) remembered2;
            Object remembered3 = composer.K();
            if (remembered3 == empty) {
                remembered3 = bk1.h("");
                composer.e0(remembered3);
            }
            z01 searchText = (z01) remembered3;
            ey0.a(onDismiss, null, sheetState, 0.0F, false, null, ll0.Q(composer).c, 0L, 0L, null, null, null, dn.c0(910774589, new d4(prefs, onDismiss, models, selection, expanded, searchText), composer), composer, 6);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new v3(onDismiss, changed, (byte) 4);
        }
    }

    public static final void setBooleanState(z01 mutableState, boolean z) {
        mutableState.setValue(z);
    }

    public static final void setFlag(z01 mutableState, boolean z) {
        mutableState.setValue(z);
    }

    /**
     * Sends the draft only when its aw1.W form is non-empty and the chat is idle. Otherwise the
     * draft stays untouched.
     */
    public static final void sendDraft(ChatViewModel chatViewModel, z01 mutableState) {
        String strValue = aw1.W((String) mutableState.getValue()).toString();
        if (strValue.length() == 0 || chatViewModel.isBusy()) {
            return;
        }
        // The field is cleared before send$default runs. The text sent is the aw1.W form, not the
        // raw draft.
        mutableState.setValue("");
        ChatViewModel.send$default(chatViewModel, strValue, null, 14);
    }

    /**
     * Draws the composer: pending attachment chips, the text field, the attach and mode menus, the
     * web toggle, the dictation button, and one trailing action button.
     */
    public static final void renderInputBar(int changed, me0 composer) {
        composer.W(683363456);
        if (composer.N(changed & 1, changed != 0)) {
            ChatViewModel chat = kl0.u().getChat();
            BackendPreferences prefs = kl0.u().getPrefs();
            Context context = (Context) composer.j(i8.b);
            Object remembered = composer.K();
            uk1 empty = lv.a;
            if (remembered == empty) {
                remembered = fw0.n(composer);
                composer.e0(remembered);
            }
            oy scope = (oy) remembered;
            Object remembered2 = composer.K();
            if (remembered2 == empty) {
                remembered2 = bk1.h("");
                composer.e0(remembered2);
            }
            z01 draft = (z01) remembered2;
            Object remembered3 = composer.K();
            if (remembered3 == empty) {
                remembered3 = bk1.h(Boolean.FALSE);
                composer.e0(remembered3);
            }
            z01 showAttachMenu = (z01) remembered3;
            Object remembered4 = composer.K();
            if (remembered4 == empty) {
                remembered4 = bk1.h(Boolean.FALSE);
                composer.e0(remembered4);
            }
            z01 showModeMenu = (z01) remembered4;
            Object remembered5 = composer.K();
            if (remembered5 == empty) {
                remembered5 = bk1.h(Boolean.FALSE);
                composer.e0(remembered5);
            }
            iv1 listening = (z01) remembered5;
            Object remembered6 = composer.K();
            if (remembered6 == empty) {
                remembered6 = bk1.h("");
                composer.e0(remembered6);
            }
            z01 attachStatus = (z01) remembered6;
            String pendingInput = (String) kl0.u().getUi().pendingInput.getValue();
            Object prefillEffect = composer.K();
            if (prefillEffect == empty) {
                prefillEffect = new xp(draft, null, (byte) 0);
                composer.e0(prefillEffect);
            }
            // prefillEffect is keyed on pendingInput, so each new pending value reaches xp with
            // the draft state.
            fw0.f((td0) prefillEffect, composer, pendingInput);
            o2 imageContract = new o2((byte) 2);
            boolean imageChanged = composer.h(scope) | composer.h(chat);
            Object onImage = composer.K();
            // Both picker callbacks are rebuilt when scope or chat change. They report progress
            // through attachStatus.
            if (imageChanged || onImage == empty) {
                onImage = new lp(scope, chat, attachStatus, (byte) 0);
                composer.e0(onImage);
            }
            nv0 imageLauncher = jz.E(imageContract, (pd0) onImage, composer);
            o2 fileContract = new o2((byte) 1);
            boolean fileChanged = composer.h(scope) | composer.h(chat);
            Object onFile = composer.K();
            if (fileChanged || onFile == empty) {
                onFile = new lp(scope, chat, attachStatus, (byte) 1);
                composer.e0(onFile);
            }
            nv0 fileLauncher = jz.E(fileContract, (pd0) onFile, composer);
            h90 fillWidth = yr1.a;
            ly0 barModifier = fw0.z(h8.B(fillWidth), 10.0F, 8.0F);
            uf top = dd2.g;
            mj start = p2.s;
            ds columnPolicy = bs.a(top, start, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, barModifier);
            composer.Y();
            boolean inserting = composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pu setPolicy = p2.D;
            pk1.A(setPolicy, composer, columnPolicy);
            pu setLocals = p2.C;
            pk1.A(setLocals, composer, locals);
            Integer keyHash = hashCode;
            pu setKeyHash = p2.E;
            pk1.A(setKeyHash, composer, keyHash);
            pk1.x(composer);
            pu setModifier = p2.B;
            pk1.A(setModifier, composer, materialized);
            c91 pendingImage = (c91) chat.pendingImage.getValue();
            iy0 modifier = iy0.a;
            // The chip row appears only when there is a pending image, pending files or a
            // non-empty attach status.
            if (pendingImage == null && ((du1) chat.pendingFiles).isEmpty() && ((String) attachStatus.getValue()).length() <= 0) {
                composer.V(1917657100);
                composer.p(false);
            } else {
                composer.V(1916273260);
                ao.f(fw0.C(modifier, 4.0F, 0.0F, 0.0F, 6.0F, 6), new wf(6.0F, new sf((byte) 0)), new wf(6.0F, new sf((byte) 0)), null, 0, 0, dn.c0(762930550, new zo(pendingImage, chat, attachStatus, (byte) 1), composer), composer, 1573296, 56);
                composer.p(false);
            }
            ly0 shellModifier = fw0.z(h8.s(h8.o(tn.q(fillWidth, vi1.a(22.0F)), ll0.Q(composer).c, ll0.n0), 1.0F, ll0.Q(composer).e, vi1.a(22.0F)), 6.0F, 4.0F);
            ds shellPolicy = bs.a(top, start, composer, 0);
            int shellHash = Long.hashCode(composer.T);
            za1 shellLocals = composer.l();
            ly0 shellMaterialized = jm.I(composer, shellModifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, shellPolicy);
            pk1.A(setLocals, composer, shellLocals);
            v4.q(shellHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, shellMaterialized);
            ly0 fieldPadding = fw0.z(fillWidth, 10.0F, 8.0F);
            oj topStart = p2.g;
            nw0 fieldBoxPolicy = uk.c(topStart, false);
            int fieldBoxHash = Long.hashCode(composer.T);
            za1 fieldBoxLocals = composer.l();
            ly0 fieldBoxMaterialized = jm.I(composer, fieldPadding);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, fieldBoxPolicy);
            pk1.A(setLocals, composer, fieldBoxLocals);
            v4.q(fieldBoxHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, fieldBoxMaterialized);
            // The hint is drawn only while the draft is empty. It reads "Listening…" during
            // dictation.
            if (((String) draft.getValue()).length() == 0) {
                composer.V(317164338);
                String hint;
                if ((Boolean) listening.getValue()) {
                    composer.V(317164865);
                    hint = ao.i("Listening\u2026", new Object[0]);
                } else {
                    composer.V(317165547);
                    hint = ao.i("Message A.S.T.R.O AI", new Object[0]);
                }
                composer.p(false);
                w12.b(hint, null, ll0.Q(composer).h, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((l62) composer.j(n62.a)).j, composer, 0, 0, 131066);
            } else {
                composer.V(1242282896);
            }
            composer.p(false);
            String draftText = (String) draft.getValue();
            ly0 fieldModifier = yr1.c(fillWidth, 24.0F, 180.0F);
            q22 fieldStyle = q22.a(((l62) composer.j(n62.a)).j, ll0.Q(composer).f, 0L, null, null, 0L, 0L, null, 16777214);
            mu1 cursorBrush = new mu1(ll0.Q(composer).i);
            // 4 is the Send IME action, 1 the default one
            int imeAction = prefs.sendOnEnter.isEnabled() ? 4 : 1;
            cn0 keyboardOptions = new cn0(0, imeAction, 118);
            boolean chatChanged = composer.h(chat);
            Object onImeSend = composer.K();
            if (chatChanged || onImeSend == empty) {
                onImeSend = new c(chat, draft, (byte) 13);
                composer.e0(onImeSend);
            }
            pd0 onSend = (pd0) onImeSend;
            an0 keyboardActions = new an0(null, onSend, 31);
            Object onValueChange = composer.K();
            if (onValueChange == empty) {
                onValueChange = new o3(draft, (byte) 11);
                composer.e0(onValueChange);
            }
            pi.b(draftText, (pd0) onValueChange, fieldModifier, false, fieldStyle, keyboardOptions, keyboardActions, false, 0, 0, null, null, null, cursorBrush, null, composer, 432, 0, 48920);
            composer.p(true);
            nj centerVertically = p2.q;
            zi1 rowPolicy = yi1.a(dd2.e, centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            za1 rowLocals = composer.l();
            ly0 rowMaterialized = jm.I(composer, modifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, rowPolicy);
            pk1.A(setLocals, composer, rowLocals);
            v4.q(rowHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, rowMaterialized);
            nw0 attachBoxPolicy = uk.c(topStart, false);
            int attachHash = Long.hashCode(composer.T);
            za1 attachLocals = composer.l();
            ly0 attachMaterialized = jm.I(composer, modifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, attachBoxPolicy);
            pk1.A(setLocals, composer, attachLocals);
            v4.q(attachHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, attachMaterialized);
            ph0 attachIcon = lf.c();
            String attachLabel = ao.i("Attach", new Object[0]);
            Object openAttach = composer.K();
            if (openAttach == empty) {
                openAttach = new m3(showAttachMenu, (byte) 21);
                composer.e0(openAttach);
            }
            ll0.m(attachIcon, attachLabel, (ed0) openAttach, null, ll0.Q(composer).f, false, 0.0F, composer, 384, 104);
            boolean attachOpen = (Boolean) showAttachMenu.getValue();
            Object closeAttach = composer.K();
            if (closeAttach == empty) {
                closeAttach = new m3(showAttachMenu, (byte) 22);
                composer.e0(closeAttach);
            }
            da.a(attachOpen, (ed0) closeAttach, null, 0L, null, null, null, ll0.Q(composer).c, 0.0F, dn.c0(-714983813, new zo(imageLauncher, fileLauncher, showAttachMenu, (byte) 2), composer), composer, 48, 1916);
            composer.p(true);
            nw0 modeBoxPolicy = uk.c(topStart, false);
            int modeHash = Long.hashCode(composer.T);
            za1 modeLocals = composer.l();
            ly0 modeMaterialized = jm.I(composer, modifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, modeBoxPolicy);
            pk1.A(setLocals, composer, modeLocals);
            v4.q(modeHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, modeMaterialized);
            // This is the first modeOptions entry whose e equals prefs.mode.
            Iterator iterator = modeOptions.iterator();
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!ll0.G(((c91) match).e, prefs.mode.get()));
            c91 mode = (c91) match;
            String modeLabel;
            // "General" is used both when no entry matches and when the matching label is null.
            if (mode == null || (modeLabel = (String) mode.f) == null) {
                modeLabel = "General";
            }
            String modeText = ao.i(modeLabel, new Object[0]);
            Object openMode = composer.K();
            if (openMode == empty) {
                openMode = new m3(showModeMenu, (byte) 23);
                composer.e0(openMode);
            }
            ll0.e(3072, 22, (ed0) openMode, composer, null, null, modeText, false);
            boolean modeOpen = (Boolean) showModeMenu.getValue();
            Object closeMode = composer.K();
            if (closeMode == empty) {
                closeMode = new m3(showModeMenu, (byte) 25);
                composer.e0(closeMode);
            }
            da.a(modeOpen, (ed0) closeMode, null, 0L, null, null, null, ll0.Q(composer).c, 0.0F, dn.c0(-412590158, new t3(prefs, showModeMenu, (byte) 1), composer), composer, 48, 1916);
            composer.p(true);
            al1.a(composer, yr1.j(modifier, 6.0F));
            String webLabel = ao.i("Web", new Object[0]);
            boolean webOn = prefs.webSearch.isEnabled();
            ph0 webIcon = (ph0) lf.I.getValue();
            boolean prefsChanged = composer.h(prefs);
            Object toggleWeb = composer.K();
            if (prefsChanged || toggleWeb == empty) {
                toggleWeb = new mp(prefs, (byte) 0);
                composer.e0(toggleWeb);
            }
            ll0.e(0, 16, (ed0) toggleWeb, composer, webIcon, null, webLabel, webOn);
            al1.a(composer, new zo0(1.0F, true));
            // The mic shows only when speech recognition is available, the draft is empty and no
            // answer is running.
            if (SpeechRecognizer.isRecognitionAvailable(kl0.u().getSpeech().context) && ((String) draft.getValue()).length() == 0 && !chat.isBusy()) {
                composer.V(-51117749);
                ph0 micIcon = ((Boolean) listening.getValue()).booleanValue() ? (ph0) lf.b0.getValue() : (ph0) lf.p.getValue();
                String micLabel;
                if ((Boolean) listening.getValue()) {
                    composer.V(-1387119869);
                    micLabel = ao.i("Stop dictation", new Object[0]);
                } else {
                    composer.V(-1387119076);
                    micLabel = ao.i("Dictate", new Object[0]);
                }
                composer.p(false);
                boolean contextChanged = composer.h(context);
                Object onDictate = composer.K();
                if (contextChanged || onDictate == empty) {
                    onDictate = new x1(context, listening, draft, (byte) 8);
                    composer.e0(onDictate);
                }
                ed0 dictate = (ed0) onDictate;
                long micColor;
                if ((Boolean) listening.getValue()) {
                    composer.V(-1387103434);
                    micColor = ll0.Q(composer).i;
                } else {
                    composer.V(-1387102987);
                    micColor = ll0.Q(composer).g;
                }
                composer.p(false);
                ll0.m(micIcon, micLabel, dictate, null, micColor, false, 0.0F, composer, 0, 104);
                composer.p(false);
            } else {
                composer.V(-50495982);
                composer.p(false);
            }
            // The trailing button order is fixed. Stop shows while busy. Send shows when aw1.K is
            // false for the draft. Live voice shows otherwise.
            if (chat.isBusy()) {
                composer.V(-1387100246);
                ph0 stopIcon = (ph0) lf.o.getValue();
                String stopLabel = ao.i("Stop", new Object[0]);
                boolean stopChanged = composer.h(chat);
                Object onStop = composer.K();
                if (stopChanged || onStop == empty) {
                    onStop = new xo(chat, (byte) 1);
                    composer.e0(onStop);
                }
                renderActionButton(stopIcon, stopLabel, false, (ed0) onStop, composer, 384, 8);
                composer.p(false);
            } else if (!aw1.K((String) draft.getValue())) {
                composer.V(-1387097051);
                ph0 sendIcon = lf.d();
                String sendLabel = ao.i("Send", new Object[0]);
                boolean sendChanged = composer.h(chat);
                Object onSendClick = composer.K();
                if (sendChanged || onSendClick == empty) {
                    onSendClick = new np(chat, draft, (byte) 0);
                    composer.e0(onSendClick);
                }
                renderActionButton(sendIcon, sendLabel, false, (ed0) onSendClick, composer, 384, 8);
                composer.p(false);
            } else {
                composer.V(-1387094397);
                ph0 liveIcon = (ph0) lf.Z.getValue();
                String liveLabel = ao.i("Live voice", new Object[0]);
                Object onLive = composer.K();
                if (onLive == empty) {
                    onLive = new kf((byte) 22);
                    composer.e0(onLive);
                }
                renderActionButton(liveIcon, liveLabel, true, (ed0) onLive, composer, 28032, 0);
                composer.p(false);
            }
            // These close, in order, the button row, the rounded shell and the outer column opened
            // above.
            composer.p(true);
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new bp(changed, (byte) 3);
        }
    }

    /**
     * Draws one user turn: an optional image, attachment chips, the text bubble with its menu, and
     * the edit dialog. i is the turn index used when the edited message is sent.
     */
    public static final void renderUserMessage(ChatTurn kz, int i, me0 composer, int changed) {
        composer.W(-1583883632);
        int dirty;
        // The caller's bits for kz are used as given unless they are zero. Only then is kz checked
        // here: 4 if composer.h(kz), else 2. The i slot works the same way with 32 and 16.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.h(kz) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.d(i) ? 32 : 16) : dirty;
        if (composer.N(dirtyAll & 1, (dirtyAll & 0x13) != 18)) {
            Object remembered = composer.K();
            uk1 empty = lv.a;
            if (remembered == empty) {
                remembered = bk1.h(Boolean.FALSE);
                composer.e0(remembered);
            }
            z01 showEdit = (z01) remembered;
            Object remembered2 = composer.K();
            if (remembered2 == empty) {
                remembered2 = bk1.h(Boolean.FALSE);
                composer.e0(remembered2);
            }
            z01 showMenu = (z01) remembered2;
            h90 fillWidth = yr1.a;
            mj end = p2.u;
            ds columnPolicy = bs.a(dd2.g, end, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, fillWidth);
            composer.Y();
            boolean inserting = composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pu setPolicy = p2.D;
            pk1.A(setPolicy, composer, columnPolicy);
            pu setLocals = p2.C;
            pk1.A(setLocals, composer, locals);
            Integer keyHash = hashCode;
            pu setKeyHash = p2.E;
            pk1.A(setKeyHash, composer, keyHash);
            pk1.x(composer);
            pu setModifier = p2.B;
            pk1.A(setModifier, composer, materialized);
            String str = kz.image;
            iy0 modifier = iy0.a;
            if (str == null) {
                composer.V(1562860584);
                composer.p(false);
            } else {
                composer.V(1562860585);
                renderBase64Image(str, tn.q(yr1.d(yr1.l(modifier, 220.0F, 1), 0.0F, 220.0F, 1), vi1.a(14.0F)), composer, 0);
                al1.a(composer, yr1.b(modifier, 6.0F));
                composer.p(false);
            }
            if (!kz.attachments.isEmpty()) {
                composer.V(-503768686);
                ao.f(null, new wf(6.0F, new sf((byte) 0)), null, null, 0, 0, dn.c0(-715409402, new vo(kz, (byte) 1), composer), composer, 1572912, 61);
            } else {
                composer.V(1563143708);
            }
            composer.p(false);
            nw0 boxPolicy = uk.c(p2.g, false);
            int boxHash = Long.hashCode(composer.T);
            za1 boxLocals = composer.l();
            ly0 boxMaterialized = jm.I(composer, modifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, boxPolicy);
            pk1.A(setLocals, composer, boxLocals);
            v4.q(boxHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, boxMaterialized);
            String strB = kz.text();
            ly0 modifierL = yr1.l(modifier, 320.0F, 1);
            // One corner is 4 and the other three are 18, which sets the bubble apart from
            // assistant replies. The bubble's width goes through yr1.l with 320.
            ly0 bubble = h8.o(tn.q(modifierL, new ui1(new g30(18.0F), new g30(18.0F), new g30(4.0F), new g30(18.0F))), ll0.Q(composer).p, ll0.n0);
            Object onLongPress = composer.K();
            if (onLongPress == empty) {
                onLongPress = new m3(showMenu, (byte) 11);
                composer.e0(onLongPress);
            }
            ed0 openMenu = (ed0) onLongPress;
            Object onTap = composer.K();
            if (onTap == empty) {
                onTap = new kf((byte) 20);
                composer.e0(onTap);
            }
            // A long press opens the message menu, and a plain tap runs the remembered kf
            // callback.
            ly0 bubbleModifier = fw0.z(jz.o(bubble, openMenu, (ed0) onTap), 14.0F, 10.0F);
            q22 textStyle = ((l62) composer.j(n62.a)).j;
            w12.b(strB, bubbleModifier, ll0.Q(composer).f, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131064);
            boolean menuOpen = (Boolean) showMenu.getValue();
            Object closeMenu = composer.K();
            if (closeMenu == empty) {
                closeMenu = new m3(showMenu, (byte) 12);
                composer.e0(closeMenu);
            }
            da.a(menuOpen, (ed0) closeMenu, null, 0L, null, null, null, ll0.Q(composer).c, 0.0F, dn.c0(1666681905, new zo(kz, showMenu, showEdit, (byte) 0), composer), composer, 48, 1916);
            composer.p(true);
            composer.p(true);
            if ((Boolean) showEdit.getValue()) {
                composer.V(-1693704901);
                String strI = ao.i("Edit message", new Object[0]);
                String strB2 = kz.text();
                String strI2 = ao.i("Send", new Object[0]);
                // 32 is the value set above when composer.d(i) was true, so the confirm callback
                // is rebuilt when the message index changes.
                boolean indexChanged = (dirtyAll & 0x70) == 32;
                Object onConfirm = composer.K();
                if (indexChanged || onConfirm == empty) {
                    onConfirm = new i7(i, (byte) 2);
                    composer.e0(onConfirm);
                }
                pd0 submit = (pd0) onConfirm;
                Object onDismiss = composer.K();
                if (onDismiss == empty) {
                    onDismiss = new m3(showEdit, (byte) 13);
                    composer.e0(onDismiss);
                }
                // The dialog opens prefilled with the message text. Confirming goes through i7,
                // which holds only the message index.
                ll0.q(strI, strB2, "", strI2, submit, (ed0) onDismiss, composer, 1573248, 16);
            } else {
                composer.V(-965110798);
            }
            composer.p(false);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new wo(kz, i, changed, (byte) 1);
        }
    }

    /**
     * Draws the action row under a finished reply: version arrows, copy, read aloud, regenerate,
     * thumbs and the model info. kz is the turn, k the reply shown, and i the turn index.
     */
    public static final void renderAnswerActions(ChatTurn kz, ChatReply k, int i, me0 composer, int changed) {
        p91 rating = kz.rating;
        p91 usage = k.usage;
        composer.W(215243771);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(kz) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(k) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.d(i) ? 256 : 128;
        }
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            Object remembered = composer.K();
            uk1 empty = lv.a;
            if (remembered == empty) {
                remembered = bk1.h(Boolean.FALSE);
                composer.e0(remembered);
            }
            iv1 unusedFlag = (z01) remembered;
            Object remembered2 = composer.K();
            if (remembered2 == empty) {
                remembered2 = bk1.h(Boolean.FALSE);
                composer.e0(remembered2);
            }
            z01 showRegenerateMenu = (z01) remembered2;
            Object remembered3 = composer.K();
            if (remembered3 == empty) {
                remembered3 = bk1.h(Boolean.FALSE);
                composer.e0(remembered3);
            }
            z01 showFeedback = (z01) remembered3;
            SpeechController speech = kl0.u().getSpeech();
            boolean speaking;
            // Only the reply whose id matches speakingId shows Stop. Other replies keep "Read
            // aloud" while speech runs.
            if ((Boolean) speech.speaking.getValue() && ll0.G((String) speech.speakingId.getValue(), k.id)) {
                speaking = true;
            } else {
                speaking = false;
            }
            ly0 rowModifier = fw0.C(yr1.a, 0.0F, 4.0F, 0.0F, 0.0F, 13);
            nj centerVertically = p2.q;
            zi1 rowPolicy = yi1.a(dd2.e, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, rowModifier);
            composer.Y();
            boolean inserting = composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pu setPolicy = p2.D;
            pk1.A(setPolicy, composer, rowPolicy);
            pu setLocals = p2.C;
            pk1.A(setLocals, composer, locals);
            Integer keyHash = hashCode;
            pu setKeyHash = p2.E;
            pk1.A(setKeyHash, composer, keyHash);
            pk1.x(composer);
            pu setModifier = p2.B;
            pk1.A(setModifier, composer, materialized);
            du1 g = kz.replies;
            m91 replyIndex = kz.replyIndex;
            // Version arrows appear only with more than one reply, and never in compare turns,
            // where the chips in renderAssistantMessage choose the reply.
            if (g.size() > 1 && !kz.isCompare()) {
                composer.V(-498947513);
                ph0 previousIcon = (ph0) lf.A.getValue();
                String strI = ao.i("Previous version", new Object[0]);
                boolean turnChanged = composer.h(kz);
                Object onPrevious = composer.K();
                if (turnChanged || onPrevious == empty) {
                    onPrevious = new cp(kz, (byte) 0);
                    composer.e0(onPrevious);
                }
                ed0 previous = (ed0) onPrevious;
                boolean hasPrevious;
                if (replyIndex.h() > 0) {
                    hasPrevious = true;
                } else {
                    hasPrevious = false;
                }
                ll0.m(previousIcon, strI, previous, null, 0L, hasPrevious, 16.0F, composer, 1572864, 24);
                // The display is one-based. With 3 replies and replyIndex 0 it reads "1/3", with
                // Previous disabled and Next enabled.
                String position = replyIndex.h() + 1 + "/" + g.size();
                q22 textStyle = ((l62) composer.j(n62.a)).o;
                w12.b(position, null, ll0.Q(composer).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066);
                ph0 nextIcon = (ph0) lf.B.getValue();
                String strI2 = ao.i("Next version", new Object[0]);
                boolean turnChanged2 = composer.h(kz);
                Object onNext = composer.K();
                if (turnChanged2 || onNext == empty) {
                    onNext = new cp(kz, (byte) 1);
                    composer.e0(onNext);
                }
                // Next is enabled only below the last reply. At replyIndex 2 of 3, 2 < 2 is false.
                ll0.m(nextIcon, strI2, (ed0) onNext, null, 0L, replyIndex.h() < g.size() - 1, 16.0F, composer, 1572864, 24);
                composer.p(false);
            } else {
                composer.V(-498482389);
                composer.p(false);
            }
            ph0 copyIcon = (ph0) lf.q.getValue();
            String strI3 = ao.i("Copy", new Object[0]);
            boolean replyChanged = composer.h(k);
            Object onCopy = composer.K();
            if (replyChanged || onCopy == empty) {
                onCopy = new p5(k, (byte) 9);
                composer.e0(onCopy);
            }
            ll0.m(copyIcon, strI3, (ed0) onCopy, null, 0L, false, 17.0F, composer, 1572864, 56);
            ph0 speakIcon = speaking ? (ph0) lf.o.getValue() : (ph0) lf.v.getValue();
            String strI4;
            if (speaking) {
                composer.V(122473728);
                strI4 = ao.i("Stop", new Object[0]);
            } else {
                composer.V(122474214);
                strI4 = ao.i("Read aloud", new Object[0]);
            }
            composer.p(false);
            boolean speakChanged = composer.g(speaking) | composer.h(speech) | composer.h(k);
            Object onSpeak = composer.K();
            if (speakChanged || onSpeak == empty) {
                onSpeak = new d2(speaking, speech, k, (byte) 1);
                composer.e0(onSpeak);
            }
            ed0 speak = (ed0) onSpeak;
            long speakColor;
            if (speaking) {
                composer.V(122478173);
                speakColor = ll0.Q(composer).i;
            } else {
                composer.V(122478620);
                speakColor = ll0.Q(composer).g;
            }
            composer.p(false);
            ll0.m(speakIcon, strI4, speak, null, speakColor, false, 17.0F, composer, 1572864, 40);
            nw0 boxPolicy = uk.c(p2.g, false);
            int boxHash = Long.hashCode(composer.T);
            za1 boxLocals = composer.l();
            iy0 modifier = iy0.a;
            ly0 boxMaterialized = jm.I(composer, modifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, boxPolicy);
            pk1.A(setLocals, composer, boxLocals);
            v4.q(boxHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, boxMaterialized);
            ph0 regenerateIcon = (ph0) lf.s.getValue();
            String strI5 = ao.i("Regenerate", new Object[0]);
            Object openRegenerate = composer.K();
            if (openRegenerate == empty) {
                openRegenerate = new m3(showRegenerateMenu, (byte) 24);
                composer.e0(openRegenerate);
            }
            // Regenerate is disabled while the chat is busy, so a new request cannot start during
            // an answer.
            ll0.m(regenerateIcon, strI5, (ed0) openRegenerate, null, 0L, !kl0.u().getChat().isBusy(), 17.0F, composer, 1573248, 24);
            boolean regenerateOpen = (Boolean) showRegenerateMenu.getValue();
            Object closeRegenerate = composer.K();
            if (closeRegenerate == empty) {
                closeRegenerate = new m3(showRegenerateMenu, (byte) 27);
                composer.e0(closeRegenerate);
            }
            da.a(regenerateOpen, (ed0) closeRegenerate, null, 0L, null, null, null, ll0.Q(composer).c, 0.0F, dn.c0(1030952076, new rp(i, showRegenerateMenu), composer), composer, 48, 1916);
            composer.p(true);
            ph0 goodIcon = (ph0) lf.t.getValue();
            String strI6 = ao.i("Good answer", new Object[0]);
            boolean goodChanged = composer.h(kz);
            Object onGood = composer.K();
            if (goodChanged || onGood == empty) {
                onGood = new cp(kz, (byte) 2);
                composer.e0(onGood);
            }
            ed0 good = (ed0) onGood;
            long goodColor;
            // Only "up" and "down" colour the thumbs. Any other rating value leaves both in the
            // neutral colour.
            if (ll0.G((String) rating.getValue(), "up")) {
                composer.V(122509145);
                goodColor = ll0.Q(composer).l;
            } else {
                composer.V(122509468);
                goodColor = ll0.Q(composer).g;
            }
            composer.p(false);
            ll0.m(goodIcon, strI6, good, null, goodColor, false, 17.0F, composer, 1572864, 40);
            ph0 badIcon = (ph0) lf.u.getValue();
            String strI7 = ao.i("Bad answer", new Object[0]);
            boolean badChanged = composer.h(kz);
            Object onBad = composer.K();
            if (badChanged || onBad == empty) {
                onBad = new yo(kz, showFeedback, (byte) 0);
                composer.e0(onBad);
            }
            ed0 bad = (ed0) onBad;
            long badColor;
            if (ll0.G((String) rating.getValue(), "down")) {
                composer.V(122515645);
                badColor = ll0.Q(composer).n;
            } else {
                composer.V(122516092);
                badColor = ll0.Q(composer).g;
            }
            composer.p(false);
            ll0.m(badIcon, strI7, bad, null, badColor, false, 17.0F, composer, 1572864, 40);
            al1.a(composer, new zo0(1.0F, true));
            // The model name, duration and usage are joined with " · ", and each is added only
            // when present. An empty string hides the whole info text.
            StringBuilder sb = new StringBuilder();
            String model = k.model();
            n91 duration = k.durationMs;
            if (model.length() > 0) {
                // The name goes through modelDisplayName, so backend names and the "One Brain" and
                // "Auto" labels apply here too.
                sb.append(modelDisplayName(k.model()));
            }
            if (duration.h() > 0L) {
                sb.append(" \u00b7 ");
                sb.append(ll0.Y(duration.h()));
            }
            if (((String) usage.getValue()).length() > 0) {
                sb.append(" \u00b7 ");
                sb.append((String) usage.getValue());
            }
            String string = sb.toString();
            if (string.length() > 0) {
                composer.V(-496632216);
                q22 textStyle2 = ((l62) composer.j(n62.a)).o;
                long infoColor = ll0.Q(composer).h;
                w12.b(string, yr1.l(modifier, 150.0F, 1), infoColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, textStyle2, composer, 48, 24960, 110584);
            } else {
                composer.V(-496475573);
            }
            composer.p(false);
            composer.p(true);
            // Opened from "Bad answer" through yo, which receives showFeedback. Its dismiss
            // callback clears the flag again.
            if ((Boolean) showFeedback.getValue()) {
                composer.V(690928997);
                Object onDismiss = composer.K();
                if (onDismiss == empty) {
                    onDismiss = new m3(showFeedback, (byte) 14);
                    composer.e0(onDismiss);
                }
                renderEditBox(kz, k, i, (ed0) onDismiss, composer, dirty & 0xe | 0xc00 | dirty & 0x70 | dirty & 0x380);
            } else {
                composer.V(-55997209);
            }
            composer.p(false);
            unusedFlag.getValue();
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new hp(kz, k, i, changed);
        }
    }

    /**
     * Draws a row card. str is the title and str2 an optional subtitle. z controls the highlighted
     * background and the trailing check icon. z2 enables the click and picks the title colour.
     */
    public static final void renderCard(String str, String str2, boolean z, ph0 iconPainter, boolean z2, ed0 onClick, me0 composer, int i, int i2) {
        composer.W(2039865291);
        int dirty = (composer.f(str) ? 4 : 2) | i | (composer.f(str2) ? 32 : 16) | (composer.g(z) ? 256 : 128);
        if ((i & 0xc00) == 0) {
            dirty |= composer.f(iconPainter) ? 2048 : 1024;
        }
        // When bit 0x10 of i2 is set, the passed z2 is ignored and true is used inside the body.
        int enabledDefault = i2 & 0x10;
        int dirtyEnabled;
        if (enabledDefault != 0) {
            dirtyEnabled = dirty | 0x6000;
        } else {
            dirtyEnabled = dirty | (composer.g(z2) ? 16384 : 8192);
        }
        int dirtyAll = dirtyEnabled | (composer.h(onClick) ? 131072 : 65536);
        if (composer.N(dirtyAll & 1, (0x12493 & dirtyAll) != 74898)) {
            if (enabledDefault != 0) {
                z2 = true;
            }
            ly0 cardShape = tn.q(yr1.a, vi1.a(12.0F));
            long background;
            if (z) {
                composer.V(1805465813);
                background = ll0.Q(composer).j;
            } else {
                composer.V(1805466386);
                background = ll0.Q(composer).c;
            }
            composer.p(false);
            ly0 cardModifier = fw0.z(jz.n(h8.o(cardShape, background, ll0.n0), z2, null, null, onClick, 14), 12.0F, 10.0F);
            nj centerVertically = p2.q;
            zi1 rowPolicy = yi1.a(dd2.e, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, cardModifier);
            composer.Y();
            boolean inserting = composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pu setPolicy = p2.D;
            pk1.A(setPolicy, composer, rowPolicy);
            pu setLocals = p2.C;
            pk1.A(setLocals, composer, locals);
            Integer keyHash = hashCode;
            pu setKeyHash = p2.E;
            pk1.A(setKeyHash, composer, keyHash);
            pk1.x(composer);
            pu setModifier = p2.B;
            pk1.A(setModifier, composer, materialized);
            if (iconPainter != null) {
                composer.V(589182193);
                ll0.l(iconPainter, null, null, ll0.Q(composer).i, 0.0F, composer, dirtyAll >> 9 & 0xe | 0x30, 20);
                al1.a(composer, yr1.j(iy0.a, 12.0F));
            } else {
                composer.V(589245619);
            }
            composer.p(false);
            zo0 weight = new zo0(1.0F, true);
            ds columnPolicy = bs.a(dd2.g, p2.s, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            za1 columnLocals = composer.l();
            ly0 columnMaterialized = jm.I(composer, weight);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, columnPolicy);
            pk1.A(setLocals, composer, columnLocals);
            v4.q(columnHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, columnMaterialized);
            a60 typography = n62.a;
            q22 textStyle = ((l62) composer.j(typography)).j;
            long titleColor;
            if (z2) {
                composer.V(-225790455);
                titleColor = ll0.Q(composer).f;
            } else {
                composer.V(-225790070);
                titleColor = ll0.Q(composer).h;
            }
            composer.p(false);
            w12.b(str, null, titleColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, textStyle, composer, dirtyAll & 0xe, 24960, 110586);
            // The subtitle is drawn only when it is not empty, so passing "" leaves a single-line
            // card.
            if (str2.length() > 0) {
                composer.V(1590534215);
                q22 textStyle2 = ((l62) composer.j(typography)).l;
                w12.b(str2, null, ll0.Q(composer).g, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, textStyle2, composer, dirtyAll >> 3 & 0xe, 24960, 110586);
            } else {
                composer.V(1590647613);
            }
            composer.p(false);
            composer.p(true);
            if (z) {
                composer.V(-119527130);
                ll0.l(lf.a(), null, null, ll0.Q(composer).i, 18.0F, composer, 24624, 4);
            } else {
                composer.V(589679123);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new ap(str, str2, z, iconPainter, z2, onClick, i, i2);
        }
    }

    /**
     * Draws a 40-unit round icon button. z picks the three-colour gradient fill over the plain
     * accent fill.
     */
    public static final void renderActionButton(ph0 iconPainter, String str, boolean z, ed0 onClick, me0 composer, int i, int i2) {
        composer.W(-1941109431);
        int dirty = (composer.f(iconPainter) ? 4 : 2) | i | (composer.f(str) ? 32 : 16);
        int gradientDefault = i2 & 8;
        // When bit 8 of i2 is set, z is ignored and the button uses a plain fill.
        if (gradientDefault != 0) {
            dirty |= 0xc00;
        } else if ((i & 0xc00) == 0) {
            dirty |= composer.g(z) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            dirty |= composer.h(onClick) ? 16384 : 8192;
        }
        if (composer.N(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (gradientDefault != 0) {
                z = false;
            }
            ly0 circle = tn.q(yr1.f(fw0.y(iy0.a, 4.0F), 40.0F), vi1.a);
            ol background;
            if (z) {
                composer.V(-1390347831);
                nr[] colors = new nr[3];
                long startColor = mn.f(4294428063L);
                colors[0] = new nr(startColor);
                long accent = ll0.Q(composer).i;
                colors[1] = new nr(accent);
                long endColor = mn.f(4292901455L);
                colors[2] = new nr(endColor);
                List listS = dn.S(colors);
                qs0 gradient = new qs0(listS, 0L, 9187343241974906880L);
                composer.p(false);
                background = gradient;
            } else {
                composer.V(-1390343651);
                background = new mu1(ll0.Q(composer).i);
                composer.p(false);
            }
            ly0 buttonModifier = jz.n(h8.n(circle, background), true, null, null, onClick, 14);
            nw0 boxPolicy = uk.c(p2.k, false);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, buttonModifier);
            composer.Y();
            if (composer.S) {
                composer.k(jo0.T);
            } else {
                composer.h0();
            }
            pk1.A(p2.D, composer, boxPolicy);
            pk1.A(p2.C, composer, locals);
            Integer keyHash = hashCode;
            pk1.A(p2.E, composer, keyHash);
            pk1.x(composer);
            pk1.A(p2.B, composer, materialized);
            ll0.l(iconPainter, str, null, ll0.Q(composer).k, 19.0F, composer, dirty & 0xe | 0x6000 | dirty & 0x70, 4);
            composer.p(true);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new pp(iconPainter, str, z, onClick, i, i2);
        }
    }

    /**
     * Draws an image stored as Base64 text, for example the data URI built by readImageAttachment.
     * Nothing is drawn when the text cannot be decoded.
     */
    public static final void renderBase64Image(String str, ly0 modifier, me0 composer, int i) {
        composer.W(-405622733);
        int dirty = (composer.f(str) ? 4 : 2) | i | (composer.f(modifier) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            // 4 is the value set above when composer.f(str) was true.
            boolean dataChanged = (dirty & 0xe) == 4;
            Object objRememberedValue = composer.K();
            uk1 empty = lv.a;
            // The decode runs only when str changed or on the first pass, not on every pass. A
            // failed decode also stores null, so bad data is not retried until str changes.
            if (dataChanged || objRememberedValue == empty) {
                r9 decoded = null;
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input, and
                    // BitmapFactory returns null for bytes that are not an image. Both leave
                    // decoded null.
                    byte[] bArrDecode = Base64.decode(aw1.Q(str, "base64,", ""), 0);
                    Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArrDecode, 0, bArrDecode.length);
                    if (bitmapDecodeByteArray != null) {
                        decoded = new r9(bitmapDecodeByteArray);
                    }
                } catch (Exception unused) {
                    // Undecodable data shows no image
                }
                objRememberedValue = decoded;
                composer.e0(objRememberedValue);
            }
            r9 image = (r9) objRememberedValue;
            if (image != null) {
                composer.V(1038587983);
                int flags = dirty << 3 & 0x380 | 0x6030;
                oj center = p2.k;
                // The painter is rebuilt only when the decoded image object changes, and always
                // with the bitmap's own size.
                boolean imageChanged = composer.f(image);
                Object painterHolder = composer.K();
                if (imageChanged || painterHolder == empty) {
                    Bitmap bitmap = image.a;
                    // Width in the high and height in the low 32 bits
                    long size = (long) bitmap.getWidth() << 32 | bitmap.getHeight() & 0xffffffffL;
                    pj painter = new pj(image, size);
                    painterHolder = painter;
                    painter.g = true;
                    composer.e0(painterHolder);
                }
                nm.i((pj) painterHolder, modifier, center, vw.a, composer, flags & 0x380 | 0x6038);
            } else {
                composer.V(2131514063);
            }
            composer.p(false);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new fr1((byte) 4, i, str, modifier);
        }
    }

    /**
     * Dialog for bad-answer feedback, opened from renderAnswerActions. feedbackText starts as ""
     * and checked as false. Both are handed to the ep content together with the turn, reply and
     * index.
     */
    public static final void renderEditBox(ChatTurn kz, ChatReply k, int i, ed0 onDismiss, me0 composer, int i2) {
        composer.W(-1511850752);
        int dirty;
        if ((i2 & 6) == 0) {
            dirty = (composer.h(kz) ? 4 : 2) | i2;
        } else {
            dirty = i2;
        }
        if ((i2 & 0x30) == 0) {
            dirty |= composer.h(k) ? 32 : 16;
        }
        if ((i2 & 0x180) == 0) {
            dirty |= composer.d(i) ? 256 : 128;
        }
        int dirtyAll = (i2 & 0xc00) == 0 ? dirty | (composer.h(onDismiss) ? 2048 : 1024) : dirty;
        if (composer.N(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            Object objRememberedValue = composer.K();
            uk1 empty = lv.a;
            if (objRememberedValue == empty) {
                objRememberedValue = bk1.h("");
                composer.e0(objRememberedValue);
            }
            z01 feedbackText = (z01) objRememberedValue;
            Object objRememberedValue2 = composer.K();
            if (objRememberedValue2 == empty) {
                objRememberedValue2 = bk1.h(Boolean.FALSE);
                composer.e0(objRememberedValue2);
            }
            z01 checked = (z01) objRememberedValue2;
            long background = ll0.Q(composer).c;
            kl0.a(onDismiss, dn.c0(1333932984, new ep(kz, onDismiss, i, k, feedbackText, checked), composer), null,
                    dn.c0(904274678, new v3(onDismiss, (byte) 2), composer), jz.y, dn.c0(259787219, new fp(feedbackText, checked, (byte) 0), composer),
                    null, background, 0L, 0L, 0L, null, composer, dirtyAll >> 9 & 0xe | 0x1b0c30, 16020);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new gp(kz, k, i, onDismiss, i2);
        }
    }

    /**
     * Draws one tool action card. The status controls the icon colour and title colour, and which
     * buttons are offered.
     */
    public static final void renderActionCard(ToolAction action, me0 composer, int changed) {
        boolean destructive = action.destructive;
        String kind = action.kind;
        composer.W(1106113307);
        int dirty = changed | (composer.f(action) ? 4 : 2);
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            ph0 icon;
            // The checks run in order and the first hit wins. A kind that matches both "note" and
            // "task" gets the note icon, and "remember" and "forget" must match exactly. Unmatched
            // kinds get the fallback icon.
            if (aw1.B(kind, "note", false)) {
                icon = (ph0) lf.g.getValue();
            } else if (aw1.B(kind, "task", false)) {
                icon = (ph0) lf.h.getValue();
            } else if (aw1.B(kind, "remind", false)) {
                icon = (ph0) lf.a0.getValue();
            } else if (kind.equals("remember") || kind.equals("forget")) {
                icon = (ph0) lf.f0.getValue();
            } else if (aw1.B(kind, "web", false) || aw1.B(kind, "url", false)) {
                icon = (ph0) lf.I.getValue();
            } else if (aw1.B(kind, "file", false)) {
                icon = lf.b();
            } else {
                icon = (ph0) lf.d0.getValue();
            }
            String status = action.status();
            long statusColor;
            // A switch on a null status throws NullPointerException. An unlisted status, "done"
            // among them, gets the same colour as success.
            switch (status) {
                case "failed":
                    composer.V(2117981377);
                    statusColor = ll0.Q(composer).n;
                    break;
                case "pending":
                    composer.V(2117982113);
                    statusColor = ll0.Q(composer).i;
                    break;
                case "undone":
                case "cancelled":
                    composer.V(2117983232);
                    statusColor = ll0.Q(composer).h;
                    break;
                default:
                    composer.V(2117983773);
                    statusColor = ll0.Q(composer).l;
                    break;
            }
            composer.p(false);
            ly0 cardShape = tn.q(fw0.C(yr1.a, 0.0F, 0.0F, 0.0F, 6.0F, 7), vi1.a(12.0F));
            long surface = ll0.Q(composer).c;
            wg0 rectangle = ll0.n0;
            ly0 cardModifier = h8.s(h8.o(cardShape, surface, rectangle), 1.0F, ll0.Q(composer).e, vi1.a(12.0F));
            // The card is clickable only when the action has a link.
            boolean hasLink = action.link.length() > 0;
            int actionBits = dirty & 0xe;
            // 4 is the value set above when composer.f(action) was true. The Cancel, confirm and
            // Undo callbacks below all reuse this test.
            boolean actionChanged = actionBits == 4;
            Object onOpen = composer.K();
            uk1 empty = lv.a;
            if (actionChanged || onOpen == empty) {
                onOpen = new kp(action, (byte) 0);
                composer.e0(onOpen);
            }
            ly0 rowModifier = fw0.z(jz.n(cardModifier, hasLink, null, null, (ed0) onOpen, 14), 12.0F, 10.0F);
            nj centerVertically = p2.q;
            zi1 rowPolicy = yi1.a(dd2.e, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, rowModifier);
            composer.Y();
            boolean inserting = composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pu setPolicy = p2.D;
            pk1.A(setPolicy, composer, rowPolicy);
            pu setLocals = p2.C;
            pk1.A(setLocals, composer, locals);
            Integer keyHash = hashCode;
            pu setKeyHash = p2.E;
            pk1.A(setKeyHash, composer, keyHash);
            pk1.x(composer);
            pu setModifier = p2.B;
            pk1.A(setModifier, composer, materialized);
            ll0.l(icon, null, null, statusColor, 18.0F, composer, 24624, 4);
            iy0 modifier = iy0.a;
            al1.a(composer, yr1.j(modifier, 10.0F));
            zo0 weight = new zo0(1.0F, true);
            ds columnPolicy = bs.a(dd2.g, p2.s, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            za1 columnLocals = composer.l();
            ly0 columnMaterialized = jm.I(composer, weight);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, columnPolicy);
            pk1.A(setLocals, composer, columnLocals);
            v4.q(columnHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, columnMaterialized);
            String title = (String) action.title.getValue();
            a60 typography = n62.a;
            q22 titleStyle = ((l62) composer.j(typography)).k;
            long titleColor;
            if (!ll0.G(action.status(), "undone") && !ll0.G(action.status(), "cancelled")) {
                composer.V(-1973832871);
                titleColor = ll0.Q(composer).f;
            } else {
                composer.V(-1973833286);
                titleColor = ll0.Q(composer).h;
            }
            composer.p(false);
            w12.b(title, null, titleColor, 0L, null, 0L, ll0.G(action.status(), "undone") ? tz1.d : null, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 0, 0, 130554);
            if (action.detail.length() > 0) {
                composer.V(-1059104619);
                String detail = action.detail;
                q22 detailStyle = ((l62) composer.j(typography)).l;
                w12.b(detail, null, ll0.Q(composer).g, 0L, null, 0L, null, null, 0L, 2, false, 3, 0, detailStyle, composer, 0, 24960, 110586);
            } else {
                composer.V(-1058989299);
            }
            composer.p(false);
            composer.p(true);
            String currentStatus = action.status();
            // Only pending actions show Cancel and confirm. Done actions show Undo when an undo
            // exists. Every other status shows no buttons.
            if (ll0.G(currentStatus, "pending")) {
                composer.V(1312938145);
                String cancelLabel = ao.i("Cancel", new Object[0]);
                ly0 cancelShape = tn.q(modifier, vi1.a(8.0F));
                boolean cancelChanged = actionBits == 4;
                Object onCancel = composer.K();
                if (cancelChanged || onCancel == empty) {
                    onCancel = new kp(action, (byte) 1);
                    composer.e0(onCancel);
                }
                w12.b(cancelLabel, fw0.y(jz.n(cancelShape, false, null, null, (ed0) onCancel, 15), 8.0F), ll0.Q(composer).g, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, ((l62) composer.j(typography)).n, composer, 0, 0, 131064);
                String confirmLabel = ao.i(action.actionLabel, new Object[0]);
                ly0 confirmShape = tn.q(modifier, vi1.a(8.0F));
                long confirmBackground;
                // Destructive actions draw their confirm button in the colour also used for
                // failures.
                if (destructive) {
                    composer.V(1843477170);
                    confirmBackground = nr.b(0.15F, ll0.Q(composer).n);
                } else {
                    composer.V(1843478025);
                    confirmBackground = ll0.Q(composer).j;
                }
                composer.p(false);
                ly0 confirmBox = h8.o(confirmShape, confirmBackground, rectangle);
                boolean confirmChanged = actionBits == 4;
                Object onConfirm = composer.K();
                if (confirmChanged || onConfirm == empty) {
                    onConfirm = new kp(action, (byte) 2);
                    composer.e0(onConfirm);
                }
                ly0 confirmModifier = fw0.z(jz.n(confirmBox, false, null, null, (ed0) onConfirm, 15), 10.0F, 6.0F);
                long confirmColor;
                if (destructive) {
                    composer.V(1843488197);
                    confirmColor = ll0.Q(composer).n;
                } else {
                    composer.V(1843488645);
                    confirmColor = ll0.Q(composer).i;
                }
                composer.p(false);
                w12.b(confirmLabel, confirmModifier, confirmColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        q22.a(((l62) composer.j(typography)).n, 0L, 0L, wc0.k, null, 0L, 0L, null, 16777211), composer, 0, 0, 131064);
                composer.p(false);
            } else if (ll0.G(currentStatus, "done")) {
                composer.V(1843493072);
                if (action.undo != null) {
                    composer.V(1843493692);
                    String undoLabel = ao.i("Undo", new Object[0]);
                    ly0 undoShape = tn.q(modifier, vi1.a(8.0F));
                    boolean undoChanged = actionBits == 4;
                    Object onUndo = composer.K();
                    if (undoChanged || onUndo == empty) {
                        onUndo = new kp(action, (byte) 3);
                        composer.e0(onUndo);
                    }
                    w12.b(undoLabel, fw0.y(jz.n(undoShape, false, null, null, (ed0) onUndo, 15), 8.0F), ll0.Q(composer).i, 0L, null, 0L, null,
                            null, 0L, 0, false, 0, 0, ((l62) composer.j(typography)).n, composer, 0, 0, 131064);
                    composer.p(false);
                } else {
                    composer.V(1314003491);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                composer.V(1314013411);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new hr1(action, changed, (byte) 8);
        }
    }

    /**
     * Draws one assistant turn: compare chips, progress card, notice, content or preview, error
     * block, tool action cards, suggestions and the answer action row. index is passed on to retry
     * and regenerate.
     */
    public static final void renderAssistantMessage(ChatTurn turn, int index, me0 composer, int changed) {
        wg0 rectangle = ll0.n0;
        pu setModifier = p2.B;
        pu setKeyHash = p2.E;
        pu setLocals = p2.C;
        pu setPolicy = p2.D;
        tf spaced = dd2.e;
        nj centerVertically = p2.q;
        mj start = p2.s;
        uf top = dd2.g;
        composer.W(-1629368007);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.h(turn) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty;
        if (composer.N(dirtyAll & 1, (dirtyAll & 0x13) != 18)) {
            ChatReply reply = turn.currentReply();
            du1 replies = turn.replies;
            h90 fillWidth = yr1.a;
            av1 sizeSpring = fw0.H(0.0F, 400.0F, new qk0(4294967297L), 1);
            ly0 columnModifier = tn.r(fillWidth).d(new tr1(sizeSpring));
            ds columnPolicy = bs.a(top, start, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, columnModifier);
            composer.Y();
            boolean inserting = composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, columnPolicy);
            pk1.A(setLocals, composer, locals);
            v4.q(hashCode, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, materialized);
            composer.V(-2120345658);
            boolean compare = turn.isCompare();
            iy0 modifier = iy0.a;
            uk1 empty = lv.a;
            // Chips appear only in compare turns with more than one reply. A single compare reply
            // shows no selector.
            if (compare && replies.size() > 1) {
                composer.V(-2120388780);
                ly0 scrollModifier = kl0.D(modifier, kl0.C(composer), false);
                zi1 chipsPolicy = yi1.a(new wf(6.0F, new sf((byte) 0)), p2.p, composer, 6);
                int chipsHash = Long.hashCode(composer.T);
                za1 chipsLocals = composer.l();
                ly0 chipsMaterialized = jm.I(composer, scrollModifier);
                composer.Y();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.h0();
                }
                pk1.A(setPolicy, composer, chipsPolicy);
                pk1.A(setLocals, composer, chipsLocals);
                v4.q(chipsHash, composer, setKeyHash, composer);
                pk1.A(setModifier, composer, chipsMaterialized);
                composer.V(680937946);
                ListIterator iterator = replies.listIterator();
                int position = 0;
                while (true) {
                    mg0 items = (mg0) iterator;
                    if (!items.hasNext()) {
                        break;
                    }
                    Object item = items.next();
                    int nextPosition = position + 1;
                    if (position < 0) {
                        dn.l0();
                        throw null;
                    }
                    ChatReply option = (ChatReply) item;
                    String model = option.model();
                    // An empty model() falls back to requestedModel, so a chip has a name before
                    // the reply reports which model answered.
                    if (model.length() == 0) {
                        model = option.requestedModel;
                    }
                    String label = modelDisplayName(model);
                    boolean selected;
                    // The selected chip is the one whose position equals replyIndex. Tapping a
                    // chip goes through vp with that position.
                    if (position == turn.replyIndex.h()) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    boolean selectChanged = composer.h(turn) | composer.d(position);
                    Object onSelect = composer.K();
                    if (selectChanged || onSelect == empty) {
                        onSelect = new vp(turn, position, (byte) 0);
                        composer.e0(onSelect);
                    }
                    ll0.e(0, 20, (ed0) onSelect, composer, null, null, label, selected);
                    position = nextPosition;
                }
                composer.p(false);
                composer.p(true);
                al1.a(composer, yr1.b(modifier, 8.0F));
                composer.p(false);
            } else {
                composer.V(-2120039937);
                composer.p(false);
            }
            // With no current reply only ll0.y is drawn. Notices, actions and answer buttons all
            // need a reply.
            if (reply == null) {
                composer.V(-2120015106);
                ll0.y(0, 1, 0L, composer);
                composer.p(false);
                composer.p(false);
            } else {
                du1 actions = reply.actions;
                p91 progressState = reply.progress;
                composer.V(-2119983393);
                composer.p(false);
                BrainProgress progress = (BrainProgress) progressState.getValue();
                if (progress == null) {
                    composer.V(-2119963089);
                    composer.p(false);
                } else {
                    composer.V(-2119963088);
                    // The progress card is hidden only when the reply has stopped streaming and
                    // the phase is "done". A finished reply still shows it when the phase is
                    // anything else.
                    if (!ll0.G(reply.status(), "streaming") && ll0.G((String) progress.phase.getValue(), "done")) {
                        composer.V(1676266782);
                    } else {
                        composer.V(-2024137356);
                        renderBrainProgress(reply, progress, composer, 0);
                    }
                    composer.p(false);
                    composer.p(false);
                }
                if (reply.notice().length() > 0) {
                    composer.V(-2119828114);
                    ly0 noticeModifier = fw0.C(modifier, 0.0F, 0.0F, 0.0F, 6.0F, 7);
                    zi1 noticePolicy = yi1.a(spaced, centerVertically, composer, 48);
                    int noticeHash = Long.hashCode(composer.T);
                    za1 noticeLocals = composer.l();
                    ly0 noticeMaterialized = jm.I(composer, noticeModifier);
                    composer.Y();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    pk1.A(setPolicy, composer, noticePolicy);
                    pk1.A(setLocals, composer, noticeLocals);
                    v4.q(noticeHash, composer, setKeyHash, composer);
                    pk1.A(setModifier, composer, noticeMaterialized);
                    ll0.l((ph0) lf.b.getValue(), null, null, ll0.Q(composer).i, 14.0F, composer, 24624, 4);
                    al1.a(composer, yr1.j(modifier, 6.0F));
                    String notice = reply.notice();
                    q22 noticeStyle = ((l62) composer.j(n62.a)).l;
                    w12.b(notice, null, ll0.Q(composer).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noticeStyle, composer, 0, 0, 131066);
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.V(-2119525089);
                    composer.p(false);
                }
                c91 preview = (c91) reply.preview.getValue();
                // Content wins over the preview. The preview shows only while streaming with no
                // content yet. The bare ll0.y indicator shows only while streaming with neither,
                // and only when there is no progress card.
                if (reply.content().length() > 0) {
                    composer.V(70178318);
                    bk1.a(null, dn.c0(1271780017, new hr1(reply, (byte) 7), composer), composer, 48, 1);
                    composer.p(false);
                } else if (preview != null && ll0.G(reply.status(), "streaming")) {
                    composer.V(70184756);
                    ds previewPolicy = bs.a(top, start, composer, 0);
                    int previewHash = Long.hashCode(composer.T);
                    za1 previewLocals = composer.l();
                    ly0 previewMaterialized = jm.I(composer, modifier);
                    composer.Y();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    pk1.A(setPolicy, composer, previewPolicy);
                    pk1.A(setLocals, composer, previewLocals);
                    v4.q(previewHash, composer, setKeyHash, composer);
                    pk1.A(setModifier, composer, previewMaterialized);
                    String previewTitle = ao.i("First answer (from #) while the brain merges", new Object[]{preview.e});
                    q22 previewStyle = ((l62) composer.j(n62.a)).o;
                    w12.b(previewTitle, null, ll0.Q(composer).h, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, previewStyle, composer, 0, 0, 131066);
                    al1.a(composer, yr1.b(modifier, 4.0F));
                    aw0.c((String) preview.f, h8.o(modifier, nr.b(0.4F, ll0.Q(composer).c), rectangle), false, null, composer, 0, 12);
                    composer.p(true);
                    composer.p(false);
                } else if (ll0.G(reply.status(), "streaming")) {
                    composer.V(70195526);
                    if ((BrainProgress) progressState.getValue() == null) {
                        composer.V(70196177);
                        ll0.y(0, 1, 0L, composer);
                    } else {
                        composer.V(-2118872353);
                    }
                    composer.p(false);
                    composer.p(false);
                } else {
                    composer.V(-2118862433);
                    composer.p(false);
                }
                // An empty errorText is replaced by "Something went wrong". Retry goes through uo
                // with this turn's index.
                if (ll0.G(reply.status(), "error")) {
                    composer.V(-2118808400);
                    ly0 errorModifier = fw0.y(h8.o(tn.q(fw0.C(yr1.a, 0.0F, 6.0F, 0.0F, 0.0F, 13), vi1.a(12.0F)),
                            nr.b(0.1F, ll0.Q(composer).n), rectangle), 12.0F);
                    zi1 errorPolicy = yi1.a(spaced, centerVertically, composer, 48);
                    int errorHash = Long.hashCode(composer.T);
                    za1 errorLocals = composer.l();
                    ly0 errorMaterialized = jm.I(composer, errorModifier);
                    composer.Y();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    pk1.A(setPolicy, composer, errorPolicy);
                    pk1.A(setLocals, composer, errorLocals);
                    v4.q(errorHash, composer, setKeyHash, composer);
                    pk1.A(setModifier, composer, errorMaterialized);
                    ll0.l((ph0) lf.V.getValue(), null, null, ll0.Q(composer).n, 18.0F, composer, 24624, 4);
                    al1.a(composer, yr1.j(modifier, 10.0F));
                    composer.V(730330736);
                    String errorText = reply.errorText();
                    String message = errorText.length() == 0 ? ao.i("Something went wrong", new Object[0]) : errorText;
                    composer.p(false);
                    w12.b(message, new zo0(1.0F, true), ll0.Q(composer).f, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((l62) composer.j(n62.a)).k, composer, 0, 0, 131064);
                    String retryLabel = ao.i("Retry", new Object[0]);
                    ly0 retryShape = tn.q(modifier, vi1.a(8.0F));
                    // 32 is the value set above when composer.d(index) was true, so the retry
                    // callback is rebuilt whenever the index moves.
                    boolean indexChanged = (dirtyAll & 0x70) == 32;
                    Object onRetry = composer.K();
                    if (indexChanged || onRetry == empty) {
                        onRetry = new uo(index, (byte) 0);
                        composer.e0(onRetry);
                    }
                    w12.b(retryLabel, fw0.y(jz.n(retryShape, false, null, null, (ed0) onRetry, 15), 8.0F), ll0.Q(composer).i, 0L, wc0.k, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262072);
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.V(-2118178945);
                    composer.p(false);
                }
                if (!actions.isEmpty()) {
                    composer.V(-2118139916);
                    al1.a(composer, yr1.b(modifier, 8.0F));
                    ListIterator iterator = actions.listIterator();
                    while (true) {
                        mg0 items = (mg0) iterator;
                        if (!items.hasNext()) {
                            break;
                        }
                        renderActionCard((ToolAction) items.next(), composer, 0);
                    }
                } else {
                    composer.V(-2118067841);
                }
                composer.p(false);
                // Suggestions and answer actions wait until the reply stops streaming, so neither
                // shows mid-answer.
                if (!turn.suggestions.isEmpty() && !ll0.G(reply.status(), "streaming")) {
                    composer.V(-2117992201);
                    al1.a(composer, yr1.b(modifier, 8.0F));
                    ao.f(null, new wf(6.0F, new sf((byte) 0)), new wf(6.0F, new sf((byte) 0)), null, 0, 0,
                            dn.c0(-1922301080, new vo(turn, (byte) 0), composer), composer, 1573296, 57);
                    composer.p(false);
                } else {
                    composer.V(-2117615489);
                    composer.p(false);
                }
                if (!ll0.G(reply.status(), "streaming")) {
                    composer.V(70238396);
                    // The index bits move from 0x30 to 0x180 (shift by 3), the slot
                    // renderAnswerActions reads for i. Its 0x30 slot for the reply is left at
                    // zero, so that method checks k itself.
                    renderAnswerActions(turn, reply, index, composer, dirtyAll & 0xe | dirtyAll << 3 & 0x380);
                } else {
                    composer.V(-2117552993);
                }
                composer.p(false);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new wo(turn, index, changed, (byte) 0);
        }
    }

    public static final void renderBrainProgress(ChatReply reply, BrainProgress progress, me0 composer, int changed) {
        pu setModifier = p2.B;
        pu setKeyHash = p2.E;
        pu setLocals = p2.C;
        pu setPolicy = p2.D;
        wg0 rectangle = ll0.n0;
        p91 phaseState = progress.phase;
        tf spaced = dd2.e;
        nj centerVertically = p2.q;
        composer.W(489343827);
        int dirty = changed | (composer.h(reply) ? 4 : 2) | (composer.h(progress) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            Object remembered = composer.K();
            uk1 empty = lv.a;
            if (remembered == empty) {
                // Captured once on entry. The tick effect below is keyed on status and receives
                // this holder. The elapsed time shown is now.h() - progress.startedAt, so
                // startedAt must come from SystemClock.elapsedRealtime as well.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                remembered = new n91(elapsedRealtime);
                composer.e0(remembered);
            }
            n91 now = (n91) remembered;
            String status = reply.status();
            boolean replyChanged = composer.h(reply);
            Object tickEffect = composer.K();
            if (replyChanged || tickEffect == empty) {
                tickEffect = new d(reply, now, null, (byte) 9);
                composer.e0(tickEffect);
            }
            fw0.f((td0) tickEffect, composer, status);
            String phase = (String) phaseState.getValue();
            m91 round = progress.round;
            du1 minds = progress.minds;
            String phaseLabel;
            // A Java switch on a null String throws NullPointerException, so phase must never be
            // null. Any phase not listed shows "Done".
            switch (phase) {
                case "review":
                    composer.V(2107999092);
                    phaseLabel = ao.i("Reviewing the merged answer\u2026", new Object[0]);
                    composer.p(false);
                    break;
                case "plan":
                    composer.V(2107990346);
                    phaseLabel = ao.i("Planning the team\u2026", new Object[0]);
                    composer.p(false);
                    break;
                case "final":
                    composer.V(2108000785);
                    phaseLabel = ao.i("Writing the final answer\u2026", new Object[0]);
                    composer.p(false);
                    break;
                case "minds":
                    composer.V(2107991802);
                    if (progress.waitForAll) {
                        composer.V(2107992227);
                        phaseLabel = ao.i("Every model is answering (waiting for all)\u2026", new Object[0]);
                    } else {
                        composer.V(2107993941);
                        phaseLabel = ao.i("Models are thinking together\u2026", new Object[0]);
                    }
                    composer.p(false);
                    composer.p(false);
                    break;
                case "merging":
                    composer.V(2107995783);
                    // The round number appears only from round 2 on. Round 0 or 1 gets the plain
                    // label.
                    if (round.h() > 1) {
                        composer.V(2107996283);
                        phaseLabel = ao.i("Merging answers (round #)\u2026", new Object[]{round.h()});
                    } else {
                        composer.V(2107997736);
                        phaseLabel = ao.i("Merging answers\u2026", new Object[0]);
                    }
                    composer.p(false);
                    composer.p(false);
                    break;
                default:
                    composer.V(2108002268);
                    phaseLabel = ao.i("Done", new Object[0]);
                    composer.p(false);
                    break;
            }
            int readyCount;
            if (!minds.isEmpty()) {
                ListIterator iterator = minds.listIterator();
                readyCount = 0;
                while (true) {
                    mg0 items = (mg0) iterator;
                    if (!items.hasNext()) {
                        break;
                    }
                    MindStatus mind = (MindStatus) items.next();
                    // Only "done" and "partial" count as ready. "cut" shares the partial colour
                    // below but is not counted.
                    if (al1.s(new String[]{"done", "partial"}).contains(mind.state()) && ++readyCount < 0) {
                        dn.k0();
                        throw null;
                    }
                }
            } else {
                readyCount = 0;
            }
            ly0 cardModifier = fw0.y(h8.s(h8.o(tn.q(fw0.C(yr1.a, 0.0F, 0.0F, 0.0F, 10.0F, 7), vi1.a(14.0F)), ll0.Q(composer).c, rectangle),
                    1.0F, ll0.Q(composer).e, vi1.a(14.0F)), 12.0F);
            uf top = dd2.g;
            mj start = p2.s;
            ds columnPolicy = bs.a(top, start, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            za1 locals = composer.l();
            ly0 materialized = jm.I(composer, cardModifier);
            composer.Y();
            boolean inserting = composer.S;
            ck0 nodeFactory = jo0.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, columnPolicy);
            pk1.A(setLocals, composer, locals);
            v4.q(hashCode, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, materialized);
            zi1 headerPolicy = yi1.a(spaced, centerVertically, composer, 48);
            int headerHash = Long.hashCode(composer.T);
            za1 headerLocals = composer.l();
            iy0 modifier = iy0.a;
            ly0 headerMaterialized = jm.I(composer, modifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, headerPolicy);
            pk1.A(setLocals, composer, headerLocals);
            v4.q(headerHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, headerMaterialized);
            ll0.o(22.0F, false, null, composer, 6, 6);
            al1.a(composer, yr1.j(modifier, 10.0F));
            zo0 weight = new zo0(1.0F, true);
            ds textPolicy = bs.a(top, start, composer, 0);
            int textHash = Long.hashCode(composer.T);
            za1 textLocals = composer.l();
            ly0 textMaterialized = jm.I(composer, weight);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            pk1.A(setPolicy, composer, textPolicy);
            pk1.A(setLocals, composer, textLocals);
            v4.q(textHash, composer, setKeyHash, composer);
            pk1.A(setModifier, composer, textMaterialized);
            a60 typography = n62.a;
            q22 phaseStyle = ((l62) composer.j(typography)).m;
            w12.b(phaseLabel, null, ll0.Q(composer).f, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, phaseStyle, composer, 0, 0, 131066);
            Integer ready = readyCount;
            int size = minds.size();
            int expected = progress.expectedMinds;
            // The denominator is the larger of the listed minds and expectedMinds. With 2 of 3
            // listed minds done and 5 expected, the text reads "2 of 5 minds ready · …".
            String readyLabel = ao.i("# of # minds ready \u00b7 #",
                    new Object[]{ready, size < expected ? expected : size, ll0.Y(now.h() - progress.startedAt)});
            q22 readyStyle = ((l62) composer.j(typography)).o;
            w12.b(readyLabel, null, ll0.Q(composer).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, readyStyle, composer, 0, 0, 131066);
            composer.p(true);
            // "Merge now" appears only during the "minds" phase, with at least one ready mind,
            // while the reply is still streaming.
            if (ll0.G((String) phaseState.getValue(), "minds") && readyCount >= 1 && ll0.G(reply.status(), "streaming")) {
                composer.V(658165840);
                String mergeLabel = ao.i("Merge now", new Object[0]);
                ly0 mergeBox = h8.o(tn.q(modifier, vi1.a(8.0F)), ll0.Q(composer).j, rectangle);
                Object onMerge = composer.K();
                if (onMerge == empty) {
                    onMerge = new kf((byte) 21);
                    composer.e0(onMerge);
                }
                w12.b(mergeLabel, fw0.z(jz.n(mergeBox, false, null, null, (ed0) onMerge, 15), 10.0F, 6.0F), ll0.Q(composer).i, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, ((l62) composer.j(typography)).n, composer, 0, 0, 131064);
                composer.p(false);
            } else {
                composer.V(658435881);
                composer.p(false);
            }
            composer.p(true);
            if (!minds.isEmpty()) {
                composer.V(938493365);
                al1.a(composer, yr1.b(modifier, 10.0F));
                ly0 scrollModifier = kl0.D(modifier, kl0.C(composer), false);
                zi1 chipsPolicy = yi1.a(new wf(6.0F, new sf((byte) 0)), p2.p, composer, 6);
                int chipsHash = Long.hashCode(composer.T);
                za1 chipsLocals = composer.l();
                ly0 chipsMaterialized = jm.I(composer, scrollModifier);
                composer.Y();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.h0();
                }
                pk1.A(setPolicy, composer, chipsPolicy);
                pk1.A(setLocals, composer, chipsLocals);
                v4.q(chipsHash, composer, setKeyHash, composer);
                pk1.A(setModifier, composer, chipsMaterialized);
                composer.V(252516569);
                ListIterator iterator = minds.listIterator();
                while (true) {
                    mg0 items = (mg0) iterator;
                    if (!items.hasNext()) {
                        break;
                    }
                    MindStatus mind = (MindStatus) items.next();
                    String mindState = mind.state();
                    long dotColor;
                    switch (mindState) {
                        case "failed":
                            composer.V(-1040069389);
                            dotColor = ll0.Q(composer).n;
                            composer.p(false);
                            break;
                        case "partial":
                        case "cut":
                            composer.V(-1040070031);
                            dotColor = ll0.Q(composer).m;
                            composer.p(false);
                            break;
                        case "done":
                            composer.V(-1040070865);
                            dotColor = ll0.Q(composer).l;
                            composer.p(false);
                            break;
                        case "resting":
                            composer.V(-1040068654);
                            dotColor = ll0.Q(composer).h;
                            composer.p(false);
                            break;
                        default:
                            composer.V(-1040068109);
                            dotColor = ll0.Q(composer).i;
                            composer.p(false);
                            break;
                    }
                    xa1 half = new xa1(50.0F);
                    ly0 chipModifier = fw0.z(h8.o(tn.q(modifier, new ui1(half, half, half, half)), ll0.Q(composer).d, rectangle), 10.0F, 5.0F);
                    zi1 chipPolicy = yi1.a(spaced, centerVertically, composer, 48);
                    int chipHash = Long.hashCode(composer.T);
                    za1 chipLocals = composer.l();
                    ly0 chipMaterialized = jm.I(composer, chipModifier);
                    composer.Y();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.h0();
                    }
                    pk1.A(setPolicy, composer, chipPolicy);
                    pk1.A(setLocals, composer, chipLocals);
                    v4.q(chipHash, composer, setKeyHash, composer);
                    pk1.A(setModifier, composer, chipMaterialized);
                    // "thinking" and "writing" minds get ll0.r. Every other state gets a static
                    // 7-unit dot in its state colour.
                    if (!ll0.G(mind.state(), "thinking") && !ll0.G(mind.state(), "writing")) {
                        composer.V(-963181461);
                        uk.a(h8.o(tn.q(yr1.f(modifier, 7.0F), vi1.a), dotColor, rectangle), composer, 0);
                        composer.p(false);
                    } else {
                        composer.V(-963182300);
                        ll0.r(dotColor, 7.0F, composer, 48, 0);
                        composer.p(false);
                    }
                    al1.a(composer, yr1.j(modifier, 6.0F));
                    String mindName = mind.name;
                    q22 chipStyle = ((l62) composer.j(n62.a)).o;
                    w12.b(mindName, null, ll0.Q(composer).f, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, chipStyle, composer, 0, 24576, 114682);
                    composer.p(true);
                }
                composer.p(false);
                composer.p(true);
                composer.p(false);
            } else {
                composer.V(939400549);
                composer.p(false);
            }
            // A null highlights list draws nothing, not even the spacer. Otherwise the entries are
            // joined with " · " through the remembered oe transform.
            List highlights = (List) progress.highlights.getValue();
            if (highlights == null) {
                composer.V(939427828);
                composer.p(false);
            } else {
                composer.V(939427829);
                al1.a(composer, yr1.b(modifier, 8.0F));
                Object transform = composer.K();
                if (transform == empty) {
                    transform = new oe((byte) 18);
                    composer.e0(transform);
                }
                String joined = hr.z0(highlights, " \u00b7 ", null, null, (pd0) transform, 30);
                q22 joinedStyle = ((l62) composer.j(n62.a)).o;
                w12.b(joined, null, ll0.Q(composer).g, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, joinedStyle, composer, 0, 24960, 110586);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        tf1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new fr1((byte) 5, changed, reply, progress);
        }
    }

    // Rethrows checked stream exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so no throws clause is needed. The
        // method never returns; writing "throw sneakyThrow(x)" only tells the compiler that the
        // path ends there.
        throw (T) thrown;
    }
}
