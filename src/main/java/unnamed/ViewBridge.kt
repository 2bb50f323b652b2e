/*
 * ViewBridge keeps two untyped slots, host and state, and each constructor fills them with
 * different objects. Each method casts the slots to the types it needs, so a method only works on
 * an instance built for it; on any other instance the cast throws ClassCastException. The methods
 * cover a saved-state registry (restore, save, register, consume), the assistant's tool calls and
 * the follow-up requests they trigger, accessibility node info built from semantics nodes,
 * edit-command batches, position-callback dispatch and lazily cached platform services. The
 * companion holds stateless helpers shared by these paths: text normalization, fuzzy name lookup,
 * date parsing and formatting, and tool instructions.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.contentcapture.ContentCaptureSession
import android.view.inputmethod.InputMethodManager
import androidx.collection.MutableIntObjectMap
import io.github.dranelin.astroai.AstroApp
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Shared two-slot holder: depending on the constructor it wraps a saved-state registry,
 * an accessibility delegate, the assistant's tool runner and a few platform services.
 */
class ViewBridge : ScopeReader, Function1Like, ValueSupplier, EventFlow, SpanCallback, ItemSource, Cancelable {
    /**
     * First slot. Depending on the constructor it holds a view, context, app, registry, flow,
     * function, text value or pending-node vector. Methods cast it to the type they expect, and
     * some replace it with a new result.
     */
    @JvmField
    var host: Any? = null

    /**
     * Second slot. It is often a cache filled on first use (clipboard, autofill, node array) or a
     * collaborator fixed at construction (executor, edit buffer, coordinator, delegate). Its type
     * must match what the calling method casts it to.
     */
    @JvmField
    var state: Any? = null

    /**
     * General-purpose constructor that stores both slots unchanged. The caller must pair them the
     * way the target method expects, for example an app with a chat view model for the tool
     * methods.
     */
    constructor(first: Any?, second: Any?) {
        this.host = first
        this.state = second
    }

    /**
     * Wraps a registry twice: host is the registry, and state is a second ViewBridge whose host is
     * the same registry, built through the single-value constructor.
     */
    constructor(registry: StateRegistry) {
        this.host = registry
        this.state = ViewBridge(registry as Any?)
    }

    /**
     * The input method manager is looked up only on first access to the lazy. By then host must
     * still be the view, because the lazy reads it back through this instance.
     */
    constructor(view: View) {
        this.host = view
        this.state = lazy {
            (host as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * Sets only host and leaves state null. Methods that cache a service in state (clipboard,
     * autofill) expect to start from this null.
     */
    constructor(value: Any?) {
        this.host = value
    }

    /**
     * Delegates to the byte constructor with code 4, which falls into the else branch and sets
     * host to an OwnerHandle of this instance. State is then set to the accessibility delegate
     * that createNodeInfo reads.
     */
    constructor(delegate: AccessibilityDelegate) : this(4.toByte()) {
        this.state = delegate
    }

    /**
     * Builds an instance from a small numeric kind code. Only the listed codes get special slot
     * contents; every other code gets an OwnerHandle in host and a null state.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            // Two separate BoolCell instances, both starting at true.
            7 -> {
                this.host = BoolCell(true)
                this.state = BoolCell(true)
            }
            // Two independent KeyMap instances, one in each slot, so they never share entries.
            17 -> {
                this.host = KeyMap()
                this.state = KeyMap()
            }
            // The pending-node vector that dispatchPendingPositions sorts and drains; it starts
            // with capacity 16 and state left null.
            19 -> {
                this.host = NodeVector(arrayOfNulls<UiNode>(16))
            }
            // Two separate insertion-ordered maps.
            24 -> {
                this.host = LinkedHashMap<Any?, Any?>()
                this.state = LinkedHashMap<Any?, Any?>()
            }
            // Host stays null here. showToolbar refuses to run while state is still Uninitialized.
            29 -> this.state = RequesterState.Uninitialized
            else -> {
                // Any other kind code, 4 included.
                this.host = OwnerHandle(this)
            }
        }
    }

    /**
     * Leaves both slots null.
     */
    constructor()

    /**
     * Autofill visibility notification exists only from API 27, so on older devices the call does
     * nothing. On newer ones autofillManager must find the service, or the !! throws.
     */
    fun notifyVisibilityChanged(view: View, virtualId: Int, visible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            autofillManager()!!.notifyViewVisibilityChanged(view, virtualId, visible)
        }
    }

    /**
     * Host must be the font callback and state the executor that delivers results on the caller's
     * chosen thread.
     */
    fun applyTypefaceResult(result: FontResult) {
        val executor = this.state as Executor
        val callback = this.host as FontCallback
        val code = result.code
        // A code of 0 is taken as success and hands the typeface on. Any other code is passed
        // unchanged to the failure task.
        if (code == 0) {
            val typeface: Typeface = result.typeface
            executor.execute(TypefaceReady(callback, typeface, 0.toByte()))
            return
        }
        executor.execute(TypefaceFailed(callback, code))
    }

    /**
     * Must run before the owner reaches STARTED and only once per registry. It stores the nested
     * bundle for later consumeRestoredState calls.
     */
    fun performRestore(bundle: Bundle?) {
        val registry = this.host as StateRegistry
        val owner = registry.owner
        // Attach runs at most once, because the attached flag guards it.
        if (!registry.attached) {
            registry.attach()
        }
        // Restoring at or after STARTED throws, which also covers RESUMED, since the comparison is
        // by lifecycle order.
        if (owner.lifecycle().state.compareTo(LifecycleStage.STARTED) >= 0) {
            throw IllegalStateException("performRestore cannot be called when owner is " + owner.lifecycle().state)
        }
        // The first call records the nested bundle, or null when the key is absent or the bundle
        // is null, and marks the registry restored. A second call falls through to the
        // illegal-state report.
        if (!registry.restored) {
            registry.restoredState = if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key"))
                bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") else null
            registry.restored = true
            return
        }
        // Reached only on repeat calls, after restored has been set.
        Errors.illegalState("SavedStateRegistry was already restored.")
    }

    /**
     * Writes the state of all registered providers, plus any restored entries not yet consumed,
     * under a single nested key of the output bundle.
     */
    fun saveRegistryState(outBundle: Bundle) {
        val registry = this.host as StateRegistry
        val bundle = UiUtil.bundleOf()
        // Restored entries nobody consumed are copied first. A provider registered under the same
        // key then overwrites its entry, because putBundle below replaces it.
        val restored = registry.restoredState
        if (restored != null) {
            bundle.putAll(restored)
        }
        // Reads the providers under the registry lock, the same lock used by registerStateProvider
        // and get, so registration cannot change the map during iteration.
        synchronized(registry.lock) {
            for (entry in registry.providers.entries) {
                val key = entry.key as String
                val saved = (entry.value as StateProvider).saveState()
                bundle.putBundle(key, saved)
            }
        }
        // When there is nothing to save the key is left out entirely rather than stored as an
        // empty bundle.
        if (!bundle.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }

    /**
     * Runs the tool calls found in the assistant's reply, records them on the turn and, when
     * some of them produced output, asks the model again with those results (at most twice).
     */
    suspend fun runToolCallLoop(thread: ChatTurn, turn: ChatReply, request: ChatRequest, live: Boolean, round: Int) {
        // State must be the chat view model that streams the follow-up reply, and host the app
        // that supplies preferences and UI.
        val coordinator = this.state as ChatViewModel
        val app = this.host as AstroApp
        // The parse splits the reply into its text and the list of tool calls. The text without
        // the action block is written back to the turn, so the user never sees the raw block.
        val scan = ActionBlockParser.parseActions(turn.text)
        val calls = scan.calls
        turn.text = scan.text
        // A reply without calls ends the loop, including on recursive rounds when the follow-up
        // proposes no more actions.
        if (calls.isEmpty()) {
            return
        }
        // Collects only the results of read-type tools, the ones whose ToolResult carries output.
        // Their presence decides whether a follow-up request is sent.
        val outputs = ArrayList<String>()
        for (call in calls) {
            // The tool name is normalized, so "Create_Note " and "create_note" select the same
            // branch in executeTool.
            var callObject = call as JSONObject
            val name = normalize(JsonUtils.text(callObject, "tool", Int.MAX_VALUE))
            val args = callObject.optJSONObject("args")
            // When arguments are nested under "args", they are copied onto a fresh copy of the
            // call object. Tools can then read keys the same way whether the model nested them or
            // not. A nested key overwrites a top-level key of the same name.
            if (args != null) {
                // Copying through toString keeps the original call object, held in the parsed
                // list, unchanged.
                callObject = JSONObject(callObject.toString())
                val keys = args.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    callObject.put(key, args.get(key))
                }
            }
            try {
                // A null result makes the !! throw NullPointerException. The generic catch below
                // turns that into a failed action entry like any other error.
                val result = executeTool(name, callObject, live)!!
                val confirm = result.confirm
                // Results that need confirmation are recorded as "pending" and keep their confirm
                // callback and label. Everything else is recorded as "done" together with its undo
                // action.
                turn.actions.add(ActionEntry(name, result.title, result.detail, if (confirm != null) "pending" else "done",
                        result.undo, confirm, result.confirmLabel, result.link, result.extra))
                // Each output is labeled with the tool name and the first argument found among
                // query, url, title, expression and filter, quoted as JSON. Example: web_search
                // "\"weather\"" followed by a newline and the result text.
                if (result.output != null) {
                    outputs.add(name + " " + JSONObject.quote(firstText(callObject,
                            arrayOf("query", "url", "title", "expression", "filter"), 50000)) + ":\n" + result.output)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled coroutine stops instead of being logged
                // as a failed tool call by the catch below.
                throw e
            } catch (e: Exception) {
                // The entry title uses the tool name with underscores turned into spaces, and the
                // exception message (or an empty string) becomes the detail.
                turn.actions.add(ActionEntry(name, I18n.tr("Couldn't #", name.replace('_', ' ')), e.message ?: "", "failed"))
            }
        }
        // No follow-up is sent when there is nothing to report or round is already 2 or more.
        // Starting from round 0, at most two follow-ups are made. Tools proposed in the round-2
        // reply still run, but their results are not sent back.
        if (outputs.isEmpty() || round >= 2) {
            return
        }
        // The visible text so far, already stripped of its action block. It is kept so the
        // follow-up reply is appended after it, not substituted for it.
        val previous = turn.text
        val reply = ChatReply("auto", "")
        turn.status = "streaming"
        // Live mode caps the follow-up at 400 tokens; otherwise no limit is passed.
        val maxTokens: Int? = if (live) 400 else null
        // The tool instructions are sent only when the agent preference is on. With it off, the
        // follow-up gets an empty system prompt and the model is not told how to request further
        // actions.
        val instructions = if (app.getPrefs().agentEnabled.get()) toolInstructions(live) else ""
        // An empty visible reply is replaced by a stock sentence, so the history never holds an
        // empty assistant message. The text is clipped to 6000 characters.
        val assistantText = JsonUtils.clip(if (previous.length == 0) "Let me check your workspace." else previous, 6000)
        // The history becomes: original messages, the assistant's stripped reply, then a user
        // message carrying the tool results. The results are clipped to 9000 characters together.
        val withReply = request.messages + Pair("assistant", assistantText)
        val feedback = "[A.S.T.R.O AI action results]\n" +
                JsonUtils.clip(outputs.joinToString("\n\n"), 9000) +
                "\n\nUsing these results, answer my previous message now. Do not repeat these read actions."
        // Only the last 24 messages are kept. The follow-up is not streamed, and it reuses the
        // other request fields unchanged.
        val followUp = request.copy(messages = (withReply + Pair("user", feedback)).takeLast(24),
                systemPrompt = instructions, stream = false, maxTokens = maxTokens)
        // While the draft streams, the turn shows the earlier text, a blank line and the partial
        // reply, so the user sees both growing in place.
        coordinator.streamDraft(reply, followUp) { turn.text = previous + (if (previous.length > 0) "\n\n" else "") + reply.text }
        // The separator is added only when both parts are non-empty. This avoids leading or
        // trailing blank lines when either one is empty.
        val separator = if (previous.length > 0 && reply.text.length > 0) "\n\n" else ""
        val combined = StringBuilder(previous).append(separator).append(reply.text).toString()
        turn.text = combined
        turn.status = "done"
        if (reply.status == "error" && reply.text.length == 0) {
            app.getUi().showMessage(I18n.tr("Couldn't finish: #", reply.error))
        }
        // The recursion parses the combined text again. Any action block in the follow-up reply is
        // executed, with the follow-up request as the new base and round raised by one.
        runToolCallLoop(thread, turn, followUp, live, round + 1)
    }

    /**
     * Keys are unique. A second registration under an existing key throws and leaves the first
     * provider in place.
     */
    fun registerStateProvider(key: String, provider: StateProvider) {
        val registry = this.host as StateRegistry
        synchronized(registry.lock) {
            if (registry.providers.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            registry.providers.put(key, provider)
        }
    }

    /** Executes one assistant tool call and describes its outcome. */
    suspend fun executeTool(name: String, args: JSONObject, live: Boolean): ToolResult? {
        // Host must be the app. Some branches (export_chat) also cast state to the chat view
        // model, so they need an instance built with both. Unknown or invalid input reaches
        // Errors.illegalState and then returns null.
        val app = this.host as AstroApp
        when (name) {
            "export_chat" -> {
                val ui = app.getUi()
                val coordinator = this.state as ChatViewModel
                ui.saveFile("chat.md", coordinator.exportMarkdown(coordinator.messages))
                return ToolResult(I18n.tr("Exported this chat as Markdown"))
            }
            "set_language" -> {
                // Argument matching is case-insensitive because of normalize. The map turns the
                // lowercase name into the canonical value stored in settings, and "auto" passes
                // through unchanged.
                val language = mapOf("english" to "English", "french" to "French", "arabic" to "Arabic", "auto" to "auto")
                        .get(normalize(firstText(args, arrayOf("language"))))
                // The previous language is captured before the change, so the undo action can
                // restore it.
                if (language != null) {
                    val old = settings().language.get()
                    settings().language.set(language)
                    return ToolResult(I18n.tr("Response language: #", language), undo = SettingRestore(this, old, 0.toByte()))
                }
                Errors.illegalState(I18n.tr("Unknown language"))
                return null
            }
            "append_note" -> {
                // Looks the note up by fuzzy title through findByName. A missing note becomes a
                // create_note call with the same title and text, so appending to an unknown note
                // still produces a note.
                val note = findByName(workspace().notes, firstText(args, arrayOf("title"))) { (it as NoteItem).title } as NoteItem?
                if (note == null) {
                    val created = JsonUtils.obj("title" to firstText(args, arrayOf("title")),
                            "body" to firstText(args, arrayOf("text", "body")))
                    // The recursive call reports "Created note" and carries create_note's undo,
                    // not an append undo.
                    return executeTool("create_note", created, live)
                }
                val oldBody = note.body
                val index = workspace().notes.indexOf(note)
                val body = note.body
                val separator = if (body.length > 0) "\n\n" else ""
                // The new text is clipped to 20000 characters first, and the whole combined body
                // then to 50000, so repeated appends cannot make a note larger than create_note
                // allows.
                val addition = JsonUtils.clip(firstText(args, arrayOf("text", "body")), 20000)
                // A blank line separates the old body and the addition, except when the old body
                // is empty. Then the addition becomes the whole body.
                val newBody = JsonUtils.clip(StringBuilder(body).append(separator).append(addition).toString(), 50000)
                // The note is replaced at its old index with an updated copy and a new timestamp.
                // The undo keeps the updated copy, the old body and the original note, so it can
                // find and revert this exact version.
                val updated = note.copy(body = newBody, updatedAt = System.currentTimeMillis())
                workspace().notes.set(index, updated)
                workspace().saveNotes()
                val title = note.title
                return ToolResult(I18n.tr("Added to note \u201c#\u201d", if (title.length != 0) title else "Untitled"),
                        JsonUtils.clip(firstText(args, arrayOf("text", "body")), 100),
                        NoteRestore(this, updated, oldBody, note))
            }
            "calculate" -> {
                // The expression is clipped to 300 characters and evaluated on the server. The
                // result is sent back as output, so the model answers with the exact value in the
                // follow-up.
                val expression = JsonUtils.clip(firstText(args, arrayOf("expression")), 300)
                val response = Api.postJson(30000, "/api/calc", JsonUtils.obj("expression" to expression))
                return ToolResult(expression + " = " + JsonUtils.text("result", response), I18n.tr("Exact calculator"),
                        output = JsonUtils.text("result", response))
            }
            "forget" -> {
                // Matching goes both ways on normalized text. Forgetting "green tea" removes
                // "Likes green tea", and forgetting "user likes green tea a lot" removes a stored
                // "likes green tea". An empty fact matches nothing.
                val fact = normalize(firstText(args, arrayOf("fact", "text")))
                val matches: List<MemoryItem> = if (fact.length > 0) {
                    workspace().memory.filter {
                        normalize(it.fact).contains(fact) || fact.contains(normalize(it.fact))
                    }
                } else {
                    emptyList()
                }
                // All matching items are removed in one pass and saved once. The undo action gets
                // the full list, so it can bring back every removed item.
                if (!matches.isEmpty()) {
                    workspace().memory.removeAll(matches)
                    workspace().saveMemory()
                    return ToolResult(I18n.tr("Forgot # memory item(s)", matches.size),
                            matches.joinToString("; ") { it.fact }, ItemRestore(this, matches, 1.toByte()))
                }
                Errors.illegalState(I18n.tr("Nothing matching in memory"))
                return null
            }
            "delete_note" -> {
                // Deletion is not done here. The result only asks for confirmation, and
                // runToolCallLoop records it as pending until the user accepts.
                val note = findByName(workspace().notes, firstText(args, arrayOf("title"))) { (it as NoteItem).title } as NoteItem?
                if (note != null) {
                    val title = note.title
                    return ToolResult(I18n.tr("Delete note \u201c#\u201d?", if (title.length != 0) title else "Untitled"),
                            confirm = NoteToolAction(this, note, 1.toByte()), confirmLabel = "Delete")
                }
                Errors.illegalState(I18n.tr("No note called \u201c#\u201d", firstText(args, arrayOf("title"))))
                return null
            }
            "delete_task" -> {
                // Same confirm-first flow as delete_note, but for tasks matched by title.
                val task = findByName(workspace().tasks, firstText(args, arrayOf("title"))) { (it as TaskItem).title } as TaskItem?
                if (task != null) {
                    return ToolResult(I18n.tr("Delete task \u201c#\u201d?", task.title),
                            confirm = TaskAction(this, task, 1.toByte()), confirmLabel = "Delete")
                }
                Errors.illegalState(I18n.tr("No task matching \u201c#\u201d", firstText(args, arrayOf("title"))))
                return null
            }
            "read_note" -> {
                // A miss is not an error. The output lists all note titles (untitled ones as
                // "Untitled", or "none"), so the follow-up model can retry with a real title.
                val note = findByName(workspace().notes, firstText(args, arrayOf("title"))) { (it as NoteItem).title } as NoteItem?
                if (note == null) {
                    // A note that is found is sent back with its title as a Markdown heading and
                    // its body clipped to 6000 characters.
                    val title = I18n.tr("No note called \u201c#\u201d", firstText(args, arrayOf("title")))
                    val names = workspace().notes.joinToString(", ") { it.title.ifEmpty { "Untitled" } }
                    val output = "Not found. Notes: " + (if (names.length == 0) "none" else names)
                    return ToolResult(title, output = output)
                }
                val title = I18n.tr("Read note \u201c#\u201d", if (note.title.length == 0) "Untitled" else note.title)
                val heading = if (note.title.length == 0) "Untitled" else note.title
                val output = "# " + heading + "\n" + JsonUtils.clip(note.body, 6000)
                return ToolResult(title, output = output)
            }
            "search" -> {
                // A blank query after normalization is rejected. Matching is a plain substring
                // test on lowercased text.
                val query = normalize(firstText(args, arrayOf("query")))
                if (query.length != 0) {
                    // Chats are checked first, then notes, then tasks. All lines go into one list,
                    // which is cut to 14 when joined.
                    val lines = ArrayList<String>()
                    val chats = workspace().chats.iterator()
                    while (chats.hasNext()) {
                        val chat = chats.next() as JSONObject
                        val messages = JsonUtils.objects(JsonUtils.array("messages", chat))
                        // Finds the first message whose normalized content contains the query. A
                        // chat is listed when its title or any message matches.
                        val hit = messages.firstOrNull {
                            normalize(JsonUtils.text("content", it as JSONObject)).contains(query)
                        } as JSONObject?
                        if (normalize(JsonUtils.text("title", chat)).contains(query) || hit != null) {
                            // The excerpt runs from 80 characters before the match to 160 after,
                            // clamped to the content bounds, with runs of whitespace collapsed to
                            // single spaces and ellipses added at both ends. A title-only match
                            // has no excerpt.
                            val excerpt = if (hit != null) {
                                val content = JsonUtils.text("content", hit)
                                val at = normalize(content).indexOf(query)
                                val slice = content.substring(Math.max(0, at - 80), Math.min(content.length, at + 160))
                                ": \u2026" + Regex("\\s+").replace(slice, " ") + "\u2026"
                            } else {
                                ""
                            }
                            lines.add("Chat \u201c" + JsonUtils.text("title", chat) + "\u201d" + excerpt)
                        }
                        // The chat scan stops once 6 lines exist. Later chats are not read at all,
                        // but notes and tasks are still searched in full.
                        if (lines.size >= 6) {
                            break
                        }
                    }
                    // Notes match on title and body together, and each match shows its body with
                    // whitespace collapsed and clipped to 200 characters.
                    for (note in workspace().notes) {
                        if (normalize(note.title + " " + note.body).contains(query)) {
                            var title = note.title
                            if (title.length == 0) {
                                title = "Untitled"
                            }
                            val body = JsonUtils.clip(Regex("\\s+").replace(note.body, " "), 200)
                            lines.add("Note \u201c" + title + "\u201d: " + body)
                        }
                    }
                    // A task line shows its title, done or open, and its due date when set.
                    // Example: Task "Pay rent" (open, due …).
                    for (task in workspace().tasks) {
                        if (normalize(task.title).contains(query)) {
                            lines.add("Task \u201c" + task.title + "\u201d (" + (if (task.done) "done" else "open") +
                                    (if (task.due.length > 0) ", due " + task.due else "") + ")")
                        }
                    }
                    // The detail counts every matching line, even those cut off by the 14-line
                    // limit. The reported count can therefore be higher than the lines the model
                    // receives.
                    val joined = lines.take(14).joinToString("\n")
                    return ToolResult(I18n.tr("Searched your workspace for \u201c#\u201d", firstText(args, arrayOf("query"))),
                            I18n.tr("# result(s)", lines.size), output = if (joined.length == 0) "No matches." else joined)
                }
                Errors.illegalState(I18n.tr("Empty search"))
                return null
            }
            "set_reminder" -> {
                // Minutes may arrive as a number or as text, because the value is read through
                // toString. Non-numeric values give null and fall through to the "at" argument.
                val minutes = args.opt("minutes")?.toString()?.toDoubleOrNull()
                // The abs test rejects NaN and infinities. Negative or very small values are
                // raised to 0.1 minute. Example: minutes 0.05 becomes 0.1, which is 6000 ms from
                // now, and minutes 2.5 is 150000 ms from now.
                val at: Long = if (minutes != null && Math.abs(minutes) <= Double.MAX_VALUE) {
                    System.currentTimeMillis() + (Math.max(0.1, minutes) * 60000.0).toLong()
                } else if (firstText(args, arrayOf("at")).length > 0) {
                    parseTimestamp(firstText(args, arrayOf("at")))
                } else {
                    0L
                }
                // Zero means no time could be found. A time more than a minute in the past is
                // rejected, but one just now or up to 60 seconds late is still accepted.
                if (at != 0L && at >= System.currentTimeMillis() - 60000L) {
                    var text = JsonUtils.clip(firstText(args, arrayOf("text", "title")), 200)
                    if (text.length == 0) {
                        text = "Reminder"
                    }
                    // The reminder is saved, then the reminder scheduler is told to reschedule so
                    // the new alarm takes effect. The undo action gets this exact item.
                    val reminder = ReminderItem(text = text, at = at)
                    workspace().reminders.add(reminder)
                    workspace().saveReminders()
                    // Runs after saving, so the scheduler sees the list with the new reminder in
                    // it.
                    app.getReminders().reschedule()
                    return ToolResult(I18n.tr("Reminder: \u201c#\u201d", text),
                            I18n.tr("# \u00b7 a notification on this phone", formatDateTime(at)),
                            ItemRestore(this, reminder, 2.toByte()))
                }
                Errors.illegalState(I18n.tr("The reminder time is unclear"))
                return null
            }
            "read_url" -> {
                // http and https are both accepted here, in any letter case, because the page is
                // fetched on the server with up to 12000 characters requested.
                val url = firstText(args, arrayOf("url")).trim()
                // The title falls back to the host parsed from the URL for the action entry. In
                // the output, the heading falls back to the raw URL and the source to the
                // requested URL when the response leaves them out.
                if (Regex("^https?://", RegexOption.IGNORE_CASE).containsMatchIn(url)) {
                    val response = Api.postJson(60000, "/api/web/read",
                            JsonUtils.obj("url" to url, "max_chars" to 12000))
                    var title = JsonUtils.text("title", response)
                    if (title.length == 0) {
                        title = ActionBlockParser.extractHost(url)
                    }
                    val pageTitle = JsonUtils.text("title", response)
                    val heading = if (pageTitle.length == 0) url else pageTitle
                    val pageUrl = JsonUtils.text("url", response)
                    val source = if (pageUrl.length == 0) url else pageUrl
                    val text = JsonUtils.clip(JsonUtils.text("text", response), 9000)
                    return ToolResult(I18n.tr("Read \u201c#\u201d", title), url,
                            output = "# " + heading + "\nSource: " + source + "\n\n" + text)
                }
                Errors.illegalState(I18n.tr("Give a full http(s) address"))
                return null
            }
            "remember" -> {
                // The fact is clipped to 300 characters and trimmed. A blank fact is rejected.
                val fact = JsonUtils.clip(firstText(args, arrayOf("fact", "text")), 300).trim()
                if (fact.length != 0) {
                    val item = MemoryItem(fact = fact)
                    // Any existing item with the same normalized text is removed first, so
                    // re-remembering a fact moves it to the front instead of making a duplicate.
                    workspace().memory.removeAll { normalize(it.fact) == normalize(fact) }
                    // New facts go first, which makes the end of the list the oldest.
                    workspace().memory.add(0, item)
                    // Memory is capped at 80 items by dropping from the end, which removes the
                    // oldest facts first.
                    while (workspace().memory.size > 80) {
                        workspace().memory.removeAt(workspace().memory.size - 1)
                    }
                    workspace().saveMemory()
                    return ToolResult(I18n.tr("Saved to memory"), fact, ItemRestore(this, item, 0.toByte()))
                }
                Errors.illegalState(I18n.tr("Nothing to remember"))
                return null
            }
            "open_url" -> {
                // Only https links are offered, unlike read_url and open_reader. The link is just
                // returned in the result for the UI to show; nothing is opened here.
                val url = firstText(args, arrayOf("url")).trim()
                if (url.startsWith("https://", ignoreCase = true)) {
                    return ToolResult(I18n.tr("Link ready"), url, link = url)
                }
                Errors.illegalState(I18n.tr("Only https links can be opened"))
                return null
            }
            "create_file" -> {
                // Takes "name" or "filename". A blank name falls back to a default, and the chosen
                // name is clipped to 120 characters.
                val requested = firstText(args, arrayOf("name", "filename"))
                var fileName = "astro-file.txt"
                val clipped = JsonUtils.clip(if (requested.length == 0) "astro-file.txt" else requested, 120)
                // Each run of the characters \ / : * ? " < > | becomes one hyphen, so "a/b:c"
                // becomes "a-b-c" and "x//y" becomes "x-y". A name that ends up empty keeps the
                // default.
                val cleaned = Regex("[\\\\/:*?\"<>|]+").replace(clipped, "-")
                if (cleaned.length != 0) {
                    fileName = cleaned
                }
                // Content up to 2000000 characters is read and clipped to the same limit, much
                // more than the 50000 that firstText uses by default.
                val content = JsonUtils.clip(firstText(args, arrayOf("content", "text", "body"), 2000000), 2000000)
                app.getUi().saveFile(fileName, content)
                return ToolResult(I18n.tr("Created file \u201c#\u201d", fileName),
                        I18n.tr("# characters \u00b7 share or save it", content.length))
            }
            "create_note" -> {
                // An empty title becomes "Untitled note". The body accepts body, text or content,
                // in that order of preference.
                var title = JsonUtils.clip(firstText(args, arrayOf("title")), 100)
                if (title.length == 0) {
                    title = "Untitled note"
                }
                val body = JsonUtils.clip(firstText(args, arrayOf("body", "text", "content")), 50000)
                val note = NoteItem(title = title, body = body)
                // New notes go at index 0, so they appear first. The undo action holds this exact
                // note object.
                workspace().notes.add(0, note)
                workspace().saveNotes()
                val preview = JsonUtils.clip(Regex("\\s+").replace(body, " "), 100)
                return ToolResult(I18n.tr("Created note \u201c#\u201d", title), preview, NoteToolAction(this, note, 0.toByte()))
            }
            "create_task" -> {
                // The title is clipped to 180 characters and trimmed. A blank title rejects the
                // call.
                val title = JsonUtils.clip(firstText(args, arrayOf("title", "text")), 180).trim()
                if (title.length != 0) {
                    var due = firstText(args, arrayOf("due"))
                    // The due value is kept only when it has exactly four digits, dash, two
                    // digits, dash, two digits. Anything else, such as natural-language dates, is
                    // dropped rather than guessed.
                    if (!Regex("\\d{4}-\\d{2}-\\d{2}").matches(due)) {
                        due = ""
                    }
                    val requestedPriority = firstText(args, arrayOf("priority"))
                    // Priority must already be lowercase low, normal or high; it is not
                    // normalized. "High" therefore becomes normal.
                    val priority = if (setOf("low", "normal", "high").contains(requestedPriority)) requestedPriority else "normal"
                    val task = TaskItem(title = title, due = due, priority = priority)
                    workspace().tasks.add(0, task)
                    workspace().saveTasks()
                    // Only non-default parts make it into the detail. A normal-priority task with
                    // no due date gets an empty detail.
                    val parts = listOf(if (priority != "normal") I18n.tr("# priority", priority) else "",
                            if (due.length > 0) I18n.tr("due #", formatIsoDate(due)) else "")
                    val detail = parts.filter { it.length > 0 }.joinToString(" \u00b7 ")
                    return ToolResult(I18n.tr("Added task \u201c#\u201d", title), detail, TaskAction(this, task, 0.toByte()))
                }
                Errors.illegalState(I18n.tr("The task needs a title"))
                return null
            }
            "open_reader" -> {
                // Accepts http or https. The reader URL is set first, so the reader screen finds
                // it when navigation happens.
                val url = firstText(args, arrayOf("url")).trim()
                if (Regex("^https?://", RegexOption.IGNORE_CASE).containsMatchIn(url)) {
                    app.getUi().readerUrl.value = url
                    val ui = app.getUi()
                    // Navigation is posted on the main handler with a 450 ms delay instead of
                    // happening inside the tool call.
                    ui.mainHandler.postDelayed({ ShareHelper.navigate(ui, "reader") }, 450L)
                    return ToolResult(I18n.tr("Opened in Reader"), url)
                }
                Errors.illegalState(I18n.tr("Give a full http(s) address"))
                return null
            }
            "open" -> {
                // The requested view is normalized, so case and surrounding spaces do not matter.
                // "assistant" is an alias of chat and "providers" opens a subsection of settings.
                val view = normalize(firstText(args, arrayOf("view")))
                // Keys are the view names the model may send. Values are the navigation targets
                // passed to ShareHelper.navigate.
                val target = mapOf("chat" to "chat", "assistant" to "chat", "notes" to "notes", "tasks" to "tasks",
                        "knowledge" to "knowledge", "calculator" to "calculator", "lab" to "lab", "reader" to "reader",
                        "agent" to "agent", "workspace" to "workspace", "settings" to "settings",
                        "providers" to "settings:providers", "live" to "live").get(view)
                if (target != null) {
                    // During a live session, leaving for any view other than live needs
                    // confirmation. The confirm callback clears loading, navigates, and returns
                    // the text shown afterwards.
                    if (live && view != "live") {
                        return ToolResult(I18n.tr("Open #", view), confirm = { app.getUi().loading.value = false; ShareHelper.navigate(app.getUi(), target); I18n.tr("Opened #", view) },
                                confirmLabel = "Open")
                    }
                    // Outside live mode, or when the target is live itself, navigation happens
                    // right away after the same 450 ms delay as open_reader.
                    val ui = app.getUi()
                    ui.mainHandler.postDelayed({ ShareHelper.navigate(ui, target) }, 450L)
                    return ToolResult(I18n.tr("Opened #", view))
                }
                Errors.illegalState(I18n.tr("Unknown view \u201c#\u201d", view))
                return null
            }
            "speak" -> {
                // Speech is skipped in live mode, but the result still says "Spoke aloud". The
                // text is clipped to 1000 characters, and the entry detail to 100.
                val text = JsonUtils.clip(firstText(args, arrayOf("text")), 1000)
                if (text.length > 0 && !live) {
                    app.getSpeech().speak(text)
                }
                return ToolResult(I18n.tr("Spoke aloud"), JsonUtils.clip(text, 100))
            }
            "complete_task" -> {
                // Open tasks are tried first, so a title shared by a done task and an open one
                // completes the open one. Only when no open task matches are all tasks searched.
                val openTasks = workspace().tasks.filter { !it.done }
                var task = findByName(openTasks, firstText(args, arrayOf("title"))) { (it as TaskItem).title } as TaskItem?
                if (task == null) {
                    task = findByName(workspace().tasks, firstText(args, arrayOf("title"))) { (it as TaskItem).title } as TaskItem?
                    if (task == null) {
                        Errors.illegalState(I18n.tr("No task matching \u201c#\u201d", firstText(args, arrayOf("title"))))
                        return null
                    }
                }
                val index = workspace().tasks.indexOf(task)
                // The old done flag is saved for undo. Completing an already-done task still
                // succeeds, and its undo restores done.
                val wasDone = task.done
                workspace().tasks.set(index, task.copy(done = true))
                workspace().saveTasks()
                return ToolResult(I18n.tr("Completed \u201c#\u201d", task.title), undo = TaskRestore(this, wasDone, task, 0.toByte()))
            }
            "list_notes" -> {
                // Lists up to 40 titles but reports the full note count.
                val notes = workspace().notes
                val joined = notes.take(40).joinToString("\n") { it.title.ifEmpty { "Untitled" } }
                return ToolResult(I18n.tr("Checked your notes"), I18n.tr("# note(s)", notes.size),
                        output = if (joined.length == 0) "No notes." else joined)
            }
            "list_tasks" -> {
                // Any filter other than "all" or "done", including an empty one, lists open tasks.
                // Example: "done" keeps tasks with done true, and "pending" keeps tasks with done
                // false.
                var filter = "open"
                val requested = normalize(firstText(args, arrayOf("filter")))
                if (requested.length != 0) {
                    filter = requested
                }
                // The predicate keeps every task for "all". For "done" it keeps done tasks, since
                // !(!done) is done. For other filters it keeps tasks that are not done.
                val matching = workspace().tasks.filter {
                    filter == "all" || !(if (filter == "done") !it.done else it.done)
                }
                val joined = matching.take(40).joinToString("\n") { (if (it.done) "[x] " else "[ ] ") + it.title }
                return ToolResult(I18n.tr("Checked # tasks", filter), I18n.tr("# task(s)", matching.size),
                        output = if (joined.length == 0) "No tasks." else joined)
            }
            "set_theme" -> {
                // Only light, dark and system are accepted after normalization. The old value is
                // captured for undo.
                val theme = normalize(firstText(args, arrayOf("theme")))
                if (setOf("light", "dark", "system").contains(theme)) {
                    val old = settings().theme.get()
                    settings().theme.set(theme)
                    return ToolResult(I18n.tr("Theme set to #", theme), undo = SettingRestore(this, old, 1.toByte()))
                }
                Errors.illegalState(I18n.tr("Unknown theme"))
                return null
            }
            "web_search" -> {
                // Asks the server for 6 results. The detail names the engine from the response, or
                // "web" when none is given.
                val query = JsonUtils.clip(firstText(args, arrayOf("query")), 300).trim()
                if (query.length != 0) {
                    val response = Api.postJson(60000, "/api/web/search",
                            JsonUtils.obj("query" to query, "count" to 6))
                    val results = JsonUtils.objects(JsonUtils.array("results", response))
                    val engine = JsonUtils.text("engine", response)
                    val detail = I18n.tr("# result(s) \u00b7 #", results.size, if (engine.length == 0) "web" else engine)
                    // Results are numbered from 1, with title, URL and snippet on separate lines,
                    // so the model can cite them by number.
                    val lines = results.mapIndexed { index, item ->
                        val result = item as JSONObject
                        "[" + (index + 1) + "] " + JsonUtils.text("title", result) + "\n" + JsonUtils.text("url", result) +
                                "\n" + JsonUtils.text("snippet", result)
                    }
                    val joined = lines.joinToString("\n\n")
                    return ToolResult(I18n.tr("Searched the web for \u201c#\u201d", query), detail,
                            output = if (joined.length == 0) "No results." else joined)
                }
                Errors.illegalState(I18n.tr("Empty search"))
                return null
            }
            "new_chat" -> {
                // Starting a new chat always needs confirmation. Nothing changes until the user
                // accepts.
                return ToolResult(I18n.tr("Start a new chat?"), confirm = NewChatAction(this, 0.toByte()),
                        confirmLabel = "Start")
            }
            "set_mode" -> {
                // "code" is an alias of "coding". Any other value must be one of the six listed
                // modes.
                var mode = normalize(firstText(args, arrayOf("mode")))
                if (mode == "code") {
                    mode = "coding"
                }
                if (setOf("general", "writing", "tutor", "coding", "planning", "research").contains(mode)) {
                    val old = settings().mode.get()
                    settings().mode.set(mode)
                    return ToolResult(I18n.tr("Switched to # mode", mode), undo = SettingRestore(this, old, 2.toByte()))
                }
                Errors.illegalState(I18n.tr("Unknown mode"))
                return null
            }
        }
        // Reached for any name with no branch, which includes a blank name.
        Errors.illegalState(I18n.tr("Unknown action \u201c#\u201d", name))
        return null
    }

    /**
     * Host must be the registry. Adding is refused once the registry no longer allows saving.
     */
    fun scheduleRecreation() {
        if ((this.host as StateRegistry).allowsSaving) {
            // The recreation registry is created only on first use and kept in state for later
            // calls.
            val current = this.state as RecreationRegistry?
            this.state = current ?: RecreationRegistry(this)
            try {
                // The reflection check fails early with a clear message when the class has no
                // no-argument constructor, because it will later be built without arguments.
                AutoRecreated::class.java.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw IllegalArgumentException("Class " + AutoRecreated::class.java.simpleName +
                        " must have default constructor in order to be automatically recreated", e)
            }
            val registry = this.state as RecreationRegistry?
            if (registry != null) {
                val className = AutoRecreated::class.java.name
                // Only the class name is recorded, not an instance.
                registry.classNames.add(className)
            }
            return
        }
        Errors.illegalState("Can not perform this action after onSaveInstanceState")
    }

    /**
     * Does nothing unless the toolbar node is attached and has no active job. Repeated calls while
     * one show is running do not start another.
     */
    fun showToolbar() {
        // The check happens before any other work, so calling this before initialization reports
        // the error first.
        if (this.state as RequesterState == RequesterState.Uninitialized) {
            Errors.illegalState("ToolbarRequester is not initialized.")
        }
        val node = this.host as ToolbarNode?
        if (node != null && node.isAttached) {
            val job = node.job
            // A job that finished or was cancelled counts as no job, so a later call can show the
            // toolbar again.
            if (job == null || !job.isActive) {
                val toolbar = NodeUtil.currentValueOf(node, ToolbarLocals.toolbar) as TextToolbar?
                if (toolbar != null) {
                    // The job is stored on the node, so the next call can tell whether a show is
                    // still running.
                    node.job = node.scope().launch { ShowToolbarTask(node, toolbar, null, 4.toByte()).run() }
                }
            }
        }
    }

    /**
     * Returns the spannable built by handleSpan, or null if no span has been added yet.
     */
    override fun supply(): Any? {
        return this.host as WatchedSpannable?
    }

    /**
     * State must be a one-argument function; the value is passed through it unchanged.
     */
    override fun map(value: Any?): Any? {
        return (this.state as (Any?) -> Any?).invoke(value)
    }

    /**
     * Each collection creates its own ObjectRef, so two concurrent collectors do not share the
     * forwarding collector's stored value.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val ref = Ref.ObjectRef<Any?>()
        (this.host as Flow<Any?>).collect(ForwardingCollector(ref, collector, this.state as (Any?) -> Any?, 1.toByte()))
    }

    override fun cancel() {
        // compareAndSet(0, 1) succeeds only on the first call, which sets the flag. The bound
        // action runs only then.
        if ((this.state as AtomicInteger).compareAndSet(0, 1)) {
            (this.host as () -> Any?).invoke()
        }
    }

    /**
     * With no cursor (negative), the base items are returned unchanged. Otherwise the items
     * collected around the cursor come first, ahead of the base list.
     */
    override fun items(key: Int?): List<*> {
        val base = (this.host as ItemSource).items(null)
        val tracker = this.state as SelectionTracker
        val cursor = tracker.cursor
        if (cursor < 0) {
            return base
        }
        // The collection range runs from the cursor to the end of the line that contains it, as
        // found by lineEndFor on the tracker's text.
        return Helpers.collectFrom(tracker, key, cursor, tracker.lineEndFor(tracker.text, cursor)) + base
    }

    /**
     * The drag event is handled inside a user-input priority block, so the runner orders it
     * against other input work.
     */
    override suspend fun dispatch(event: DragEvent) {
        val coordinator = this.state as PriorityRunner
        coordinator.runWithPriority(InputPriority.UserInput, DragBlock(this, event, null))
    }

    /**
     * Readiness is delegated unchanged to the wrapped item source in host.
     */
    override fun isReady(): Boolean {
        return (this.host as ItemSource).isReady()
    }

    /**
     * Always returns true, so the caller keeps going through the remaining glyphs. Glyphs with
     * flag bit 4 set are skipped without adding a span.
     */
    override fun handleSpan(text: CharSequence, start: Int, end: Int, glyph: GlyphInfo): Boolean {
        if ((glyph.flags and 4) > 0) {
            return true
        }
        // The spannable wrapper is made only once, on the first glyph that needs a span. Later
        // glyphs add spans to the same object that supply returns.
        if (this.host as WatchedSpannable? == null) {
            this.host = WatchedSpannable(if (text is Spannable) text else SpannableString(text))
        }
        // Each glyph gets its own span over its start and end offsets.
        val span = GlyphSpan(glyph)
        (this.host as WatchedSpannable).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Delegates to the state function held in host, passing the scope and key through.
     */
    override fun read(scope: LocalScope, key: Any?): Any? {
        return (this.host as StateFunction).apply(scope, key)
    }

    /**
     * State must be another ViewBridge whose host is the current list of pointer changes. An id
     * that is not in the list counts as not pressed.
     */
    fun isDown(pointerId: Long): Boolean {
        val changes = (this.state as ViewBridge).host as ArrayList<*>
        val change = changes.firstOrNull { Helpers.sameId((it as PointerChange).id, pointerId) } as PointerChange?
        if (change != null) {
            return change.pressed
        }
        return false
    }

    /**
     * Applies the commands in order to the edit buffer in state, then builds the new field value
     * from the buffer and stores it in host.
     */
    fun applyEditCommands(commands: List<*>): TextFieldValue {
        var range: TextRangeValue? = null
        var command: EditOperation? = null
        // The loop variable is kept outside the try, so the error message can point at the command
        // that was being applied when the exception was thrown.
        try {
            val size = commands.size
            command = null
            for (i in 0 until size) {
                command = commands[i] as EditOperation
                command.apply(this.state as EditBuffer)
            }
        } catch (e: Exception) {
            // The failure message records the buffer length, composition and selection after the
            // partial batch, then lists every command. The original exception is kept as the
            // cause.
            val builder = StringBuilder()
            val length = (this.state as EditBuffer).buffer.length()
            val composition = (this.state as EditBuffer).composition()
            val buffer = this.state as EditBuffer
            val selection = TextRangeValue.describe(UiMath.packRange(buffer.selectionStart, buffer.selectionEnd))
            builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" +
                    composition + ", selection=" + selection + "):")
            builder.append('\n')
            // CommandDescriber receives the failing command, so it can mark that entry in the
            // listing.
            commands.joinTo(builder, transform = CommandDescriber(command, this))
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = this.state as EditBuffer
        val text = RichText(buffer.buffer.toString())
        val packed = UiMath.packRange(buffer.selectionStart, buffer.selectionEnd)
        val current = TextRangeValue(packed)
        // When the previous value had a real selection, the buffer's range is kept exactly,
        // direction included. Otherwise it is reordered so start is not after end.
        if (!TextRangeValue.isCollapsed((this.host as TextFieldValue).selection)) {
            range = current
        }
        // Example: the buffer selection runs from 7 back to 3. After a collapsed previous
        // selection it becomes 3..7; after a non-collapsed one it stays 7..3.
        val selection = if (range != null) range.packed else UiMath.packRange(TextRangeValue.min(packed), TextRangeValue.max(packed))
        val value = TextFieldValue(text, selection, (this.state as EditBuffer).composition())
        // Saved as the new host value, so the next batch compares against this result.
        this.host = value
        return value
    }

    /**
     * Returns the bundle saved under the key and removes it, so a second call for the same key
     * returns null.
     */
    fun consumeRestoredState(key: String): Bundle? {
        val registry = this.host as StateRegistry
        // Allowed only after performRestore has run. Before that the call is reported as illegal,
        // and null is returned.
        if (registry.restored) {
            val restored = registry.restoredState ?: return null
            val bundle = if (restored.containsKey(key)) restored.getBundle(key) else null
            // Removed even when the key is missing. When the last key goes, the whole restored
            // state is dropped, and saveRegistryState then has nothing left over to merge.
            restored.remove(key)
            if (restored.isEmpty) {
                registry.restoredState = null
            }
            return bundle
        }
        Errors.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        return null
    }

    /** Builds the accessibility node info for the semantics node with the given virtual id. */
    fun createNodeInfo(virtualId: Int): NodeInfo? {
        // State must be the accessibility delegate. The result is null when the node is missing or
        // hidden from this service, and an empty info when accessibility is off.
        val delegate = this.state as AccessibilityDelegate
        val manager = delegate.accessibilityManager
        val view = delegate.view
        var nodeInfo: NodeInfo?
        if (view.composeViewContext.lifecycleOwner().lifecycle().state == LifecycleStage.DESTROYED) {
            // After the owner is destroyed, an empty info is returned only when the manager is
            // off; otherwise null.
            if (!manager.isEnabled) {
                nodeInfo = NodeInfo(AccessibilityNodeInfo.obtain())
            } else {
                nodeInfo = null
            }
        } else {
            // Looks up the node in the delegate's current node map; an unknown id goes to the
            // branch near the end.
            val entry = delegate.currentNodes().get(virtualId) as NodeEntry?
            if (entry != null) {
                val node = entry.node
                val layoutNode = node.layoutNode
                // A node flagged as hidden gets no info on API 34 and later, unless the requesting
                // service is an accessibility tool. Below 34 it is still built, but marked through
                // the flag set just after.
                val hidden = node.config().props.get(SemProps.HideFromAccessibility) == true
                if (hidden && (if (Build.VERSION.SDK_INT >= 34) !Api34.isFromAccessibilityTool(manager) else false)) {
                    nodeInfo = null
                } else {
                    val info = AccessibilityNodeInfo.obtain()
                    val l = NodeInfo(info)
                    nodeInfo = l
                    val sdk = Build.VERSION.SDK_INT
                    // The data-sensitive property exists only from API 34. Older levels store the
                    // hidden flag through the compat boolean property instead.
                    if (sdk >= 34) {
                        Api34.setDataSensitive(info, hidden)
                    } else {
                        l.setBooleanProperty(64, hidden)
                    }
                    // Id -1 stands for the host view itself. Its parent is the view's
                    // accessibility parent, if that is a View.
                    if (virtualId == -1) {
                        val parent = view.parentForAccessibility
                        val parentView = if (parent is View) parent else null
                        l.parentId = -1
                        info.setParent(parentView)
                    } else {
                        // Every other node must have a parent; a missing one is reported and the
                        // method fails.
                        val parentNode = node.parent()
                        val parentId: Number? = if (parentNode != null) parentNode.id else null
                        if (parentId == null) {
                            Diagnostics.report("semanticsNode " + virtualId + " has null parent")
                            Errors.fail()
                            return null
                        }
                        var id = parentId.toInt()
                        // Children of the semantics root point at the host view (-1) instead of
                        // the root's own id, because the root is shown as the host view.
                        if (id == view.semanticsOwner.root().id) {
                            id = -1
                        }
                        l.parentId = id
                        info.setParent(view, id)
                    }
                    l.virtualId = virtualId
                    info.setSource(view, virtualId)
                    info.setBoundsInScreen(delegate.boundsOf(entry))
                    val drawingOrders = delegate.drawingOrders
                    val labelToAction = delegate.labelToAction
                    val resources = view.context.resources
                    // The class name is set several times below, and the last assignment wins.
                    // Text beats editable text, a role beats both, and progress, scroll and an
                    // explicit override later beat those.
                    l.setClassName("android.view.View")
                    val config = node.unmergedConfig
                    val props = config.props
                    if (props.contains(SemProps.EditableText)) {
                        l.setClassName("android.widget.EditText")
                    }
                    if (props.contains(SemProps.Text)) {
                        l.setClassName("android.widget.TextView")
                    }
                    val role = props.get(SemProps.Role) as SemRole?
                    if (role != null) {
                        val roleValue = role.value
                        // The role is applied only to fake nodes or nodes without children at the
                        // level-4 child query.
                        if (node.isFake() || SemNode.childrenOf(4, node).isEmpty()) {
                            // Two role values get a role description from string resources instead
                            // of a class name.
                            if (roleValue.toInt() == 4) {
                                val description = resources.getString(2131361889)
                                info.extras.putCharSequence("AccessibilityNodeInfo.roleDescription", description)
                            } else if (roleValue.toInt() == 2) {
                                val description = resources.getString(2131361888)
                                info.extras.putCharSequence("AccessibilityNodeInfo.roleDescription", description)
                            } else {
                                val className = UiMath.roleClassName(roleValue)
                                // Role value 5 sets its class name only on important or merging
                                // nodes. Every other role sets it unconditionally.
                                if (roleValue.toInt() != 5 || SemUtil.isImportant(node) || config.isMerging) {
                                    l.setClassName(className)
                                }
                            }
                        }
                    }
                    info.setPackageName(view.context.packageName)
                    info.setImportantForAccessibility(UiUtil.importanceOf(node))
                    // Below API 34 hidden children are always added. On 34 and later they are
                    // added only when the service is an accessibility tool.
                    val includeHidden = if (sdk >= 34) Api34.isFromAccessibilityTool(manager) else true
                    val children = SemNode.childrenOf(4, node)
                    var order = 0
                    for (i in 0 until children.size) {
                        val child = children[i] as SemNode
                        val nodes = delegate.currentNodes()
                        val childId = child.id
                        // Only children that are in the current node map are added.
                        if (nodes.contains(childId)) {
                            // A child that wraps an Android view holder makes the interop check
                            // fail and ends the method.
                            if (view.androidViewsHandler.layoutNodeToHolder.get(child.layoutNode) != null) {
                                Errors.failViewInterop()
                                return null
                            }
                            if (childId != -1) {
                                val childEntry = delegate.currentNodes().get(childId) as NodeEntry?
                                val childNode = childEntry?.node
                                val childHidden = if (childEntry != null && childNode != null) {
                                    childNode.config().props.get(SemProps.HideFromAccessibility) == true
                                } else {
                                    false
                                }
                                // A hidden child may be left out of the child list, but its
                                // drawing order is still recorded.
                                if (includeHidden || !childHidden) {
                                    info.addChild(view, childId)
                                }
                                // The order is the child's position among added candidates. When
                                // that child is requested later, it reads this value.
                                drawingOrders.put(childId, order)
                                order++
                            }
                        }
                    }
                    // The node with accessibility focus offers the clear-focus action, and every
                    // other node offers the focus action.
                    val focusedId = delegate.focusedId
                    val raw = l.info
                    if (virtualId == focusedId) {
                        raw.setAccessibilityFocused(true)
                        l.addAction(NodeAction.CLEAR_FOCUS)
                    } else {
                        raw.setAccessibilityFocused(false)
                        l.addAction(NodeAction.FOCUS)
                    }
                    // The node's annotated text is turned into a SpannableString carrying style,
                    // TTS, URL and clickable spans. Without text, the info gets null text.
                    val richText = SemUtil.textOf(node)
                    val spanned: SpannableString?
                    if (richText != null) {
                        view.fontFamilyResolver
                        val density = view.density
                        val cache = delegate.spanCache
                        val text = richText.text
                        val annotations = richText.annotations
                        val result = SpannableString(text)
                        val styles = richText.spanStyles
                        if (styles != null) {
                            // Each style range is translated into the matching platform spans over
                            // the same start and end.
                            for (i in 0 until styles.size) {
                                val range = styles[i] as Ranged
                                val style = range.item as TextStyleSpan
                                val start = range.start
                                val end = range.end
                                val color = style.foreground.color()
                                val fontSize = style.fontSize
                                val weight = style.fontWeight
                                val fontStyle = style.fontStyle
                                val transform = style.geometricTransform
                                val locales = style.locales
                                val background = style.background
                                val decoration = style.decoration
                                val foreground = style.foreground
                                val foregroundColor = foreground.color()
                                // When the style's color equals its foreground's color, the
                                // foreground itself is kept. Otherwise the sentinel value 16L
                                // selects the unspecified foreground instead of a plain color.
                                SpanUtil.setColor(result, (if (color == foregroundColor) foreground
                                        else if (color != 16L) ColorForeground(color) else UnspecifiedForeground).color(), start, end)
                                SpanUtil.setFontSize(result, fontSize, density, start, end)
                                // A style span is added only when weight or font style is set. A
                                // missing weight falls back to normal and a missing style to 0.
                                if (weight != null || fontStyle != null) {
                                    val typefaceStyle = A11yUtil.typefaceStyle(weight ?: Weight.NORMAL,
                                            if (fontStyle != null) fontStyle.value else 0)
                                    result.setSpan(StyleSpan(typefaceStyle), start, end, 33)
                                }
                                if (decoration != null) {
                                    val mask = decoration.mask
                                    // The mask test passes when that bit is set. A mask of 3 gets
                                    // both underline and strikethrough.
                                    if ((mask or 1) == mask) {
                                        result.setSpan(UnderlineSpan(), start, end, 33)
                                    }
                                    if ((mask or 2) == mask) {
                                        result.setSpan(StrikethroughSpan(), start, end, 33)
                                    }
                                }
                                if (transform != null) {
                                    result.setSpan(ScaleXSpan(transform.scaleX), start, end, 33)
                                }
                                SpanUtil.setLocales(result, locales, start, end)
                                // The background span is skipped when the background holds the 16L
                                // sentinel.
                                if (background != 16L) {
                                    result.setSpan(BackgroundColorSpan(ColorUtil.toArgb(background)), start, end, 33)
                                }
                            }
                        }
                        // Verbatim annotations outside the text bounds are dropped by the
                        // intersects test before spans are added.
                        val length = text.length
                        val verbatims: List<*> = annotations?.filter {
                            val range = it as Ranged
                            range.item is VerbatimAnnotation && RangeUtil.intersects(0, length, range.start, range.end)
                        } ?: emptyList<Any>()
                        for (i in 0 until verbatims.size) {
                            val range = verbatims[i] as Ranged
                            val annotation = range.item as VerbatimAnnotation
                            val start = range.start
                            val end = range.end
                            if (annotation !is VerbatimAnnotation) {
                                Errors.failCast()
                                return null
                            }
                            result.setSpan(TtsSpan.VerbatimBuilder(annotation.verbatim).build(), start, end, 33)
                        }
                        val textLength = text.length
                        val urls: List<*> = annotations?.filter {
                            val range = it as Ranged
                            range.item is UrlAnnotation && RangeUtil.intersects(0, textLength, range.start, range.end)
                        } ?: emptyList<Any>()
                        for (i in 0 until urls.size) {
                            val range = urls[i] as Ranged
                            val annotation = range.item as UrlAnnotation
                            val start = range.start
                            val end = range.end
                            // URL spans are cached in a WeakHashMap keyed by the annotation.
                            // Rebuilding the same text reuses the same span object, and the entry
                            // goes away once the annotation is no longer referenced.
                            val spans = cache.urlSpans as WeakHashMap<Any?, Any?>
                            var span = spans.get(annotation)
                            if (span == null) {
                                span = URLSpan(annotation.url)
                                spans.put(annotation, span)
                            }
                            result.setSpan(span as URLSpan, start, end, 33)
                        }
                        // Link annotations with an empty range get no span.
                        val links = richText.linkAnnotations(text.length)
                        for (i in 0 until links.size) {
                            val range = links[i] as Ranged
                            val start = range.start
                            val item = range.item
                            val end = range.end
                            if (start != end) {
                                val link = item as LinkAnnotation
                                // URL links are cached under a key built from range and link.
                                // Other links get a clickable span cached under the range object.
                                if (link is UrlLink) {
                                    val key = Ranged(start, end, link)
                                    val spans = cache.linkSpans as WeakHashMap<Any?, Any?>
                                    var span = spans.get(key)
                                    if (span == null) {
                                        span = URLSpan(link.url)
                                        spans.put(key, span)
                                    }
                                    result.setSpan(span as URLSpan, start, end, 33)
                                } else {
                                    val spans = cache.clickableSpans as WeakHashMap<Any?, Any?>
                                    var span = spans.get(range)
                                    if (span == null) {
                                        span = LinkClickSpan(link)
                                        spans.put(range, span)
                                    }
                                    result.setSpan(span as ClickableSpan, start, end, 33)
                                }
                            }
                        }
                        // The finished text goes through the delegate's trimText before it is set
                        // on the info.
                        spanned = AccessibilityDelegate.trimText(result) as SpannableString?
                    } else {
                        spanned = null
                    }
                    raw.setText(spanned)
                    val errorKey = SemProps.Error
                    // An error property marks the content invalid and sets the error text.
                    if (props.contains(errorKey)) {
                        info.setContentInvalid(true)
                        info.setError(props.get(errorKey) as CharSequence?)
                    }
                    // The state description uses the platform setter from API 30. Older levels
                    // store it under the compat extras key.
                    val stateDescription = SemUtil.stateDescriptionOf(node, resources)
                    if (Build.VERSION.SDK_INT >= 30) {
                        Api30.setStateDescription(raw, stateDescription)
                    } else {
                        raw.extras.putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.STATE_DESCRIPTION_KEY",
                                stateDescription)
                    }
                    info.setCheckable(SemUtil.isToggleable(node))
                    // Only On and Off change the checked state. Any other toggle value leaves it
                    // as it was.
                    val toggle = props.get(SemProps.ToggleableState) as ToggleState?
                    if (toggle != null) {
                        if (toggle == ToggleState.On) {
                            raw.setChecked(true)
                        } else if (toggle == ToggleState.Off) {
                            raw.setChecked(false)
                        }
                    }
                    // For role value 4 the Selected property maps to selected; for every other
                    // role it maps to checked.
                    val selected = props.get(SemProps.Selected) as Boolean?
                    if (selected != null) {
                        if (role != null && role.value.toInt() == 4) {
                            info.setSelected(selected)
                        } else {
                            raw.setChecked(selected)
                        }
                    }
                    // The content description is set only on non-merging or leaf nodes, and only
                    // the first entry of the list is used.
                    if (!config.isMerging || SemNode.childrenOf(4, node).isEmpty()) {
                        val descriptions = props.get(SemProps.ContentDescription) as List<*>?
                        info.setContentDescription(if (descriptions != null) descriptions.firstOrNull() as String? else null)
                    }
                    // The test tag becomes the view id only when the nearest node up the tree that
                    // defines the resource-id flag sets it to true. With no such node it stays
                    // off.
                    val testTag = props.get(SemProps.TestTag) as String?
                    if (testTag != null) {
                        var current: SemNode? = node
                        var asResourceId = false
                        while (current != null) {
                            val currentConfig = current.unmergedConfig
                            if (currentConfig.props.contains(ExtraSemProps.TestTagsAsResourceId)) {
                                asResourceId = currentConfig.require(ExtraSemProps.TestTagsAsResourceId) as Boolean
                                break
                            }
                            current = current.parent()
                        }
                        if (asResourceId) {
                            info.setViewIdResourceName(testTag)
                        }
                    }
                    // Heading uses the platform setter from API 28. Below that, the compat boolean
                    // property is set instead.
                    if (props.get(SemProps.Heading) as Unit? != null) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            raw.setHeading(true)
                        } else {
                            l.setBooleanProperty(2, true)
                        }
                    }
                    if (props.get(SemProps.TextEntryKey) as Unit? != null) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            Api29Helper.markTextEntryKey(info)
                        } else {
                            l.setBooleanProperty(8, true)
                        }
                    }
                    // The host view has no drawing order. A child whose parent was not built first
                    // finds -1 and only logs a warning.
                    if (virtualId != -1) {
                        val drawingOrder = drawingOrders.get(node.id)
                        if (drawingOrder != -1) {
                            info.setDrawingOrder(drawingOrder)
                        } else {
                            Log.w("AccessibilityDelegate",
                                    "Drawing order is not available, was AccessibilityNodeInfo requested for a child node before its parent?")
                        }
                    }
                    info.setPassword(props.contains(SemProps.Password))
                    info.setEditable(props.get(SemProps.IsEditable) == true)
                    // -1 is passed when no maximum length is set.
                    val maxLength = props.get(SemProps.MaxTextLength) as Int?
                    info.setMaxTextLength(if (maxLength != null) maxLength else -1)
                    info.setEnabled(SemUtil.isEnabled(node))
                    val focusedKey = SemProps.Focused
                    // A node counts as focusable when the Focused property is present. Its value
                    // then decides focused and the focus action, and a focused node's id is stored
                    // as the input-focused id.
                    info.setFocusable(props.contains(focusedKey))
                    if (info.isFocusable) {
                        info.setFocused(config.require(focusedKey) as Boolean)
                        if (info.isFocused) {
                            raw.addAction(2)
                            delegate.inputFocusedId = virtualId
                        } else {
                            raw.addAction(1)
                        }
                    }
                    // A node starts visible unless it is hidden, and is then made invisible if its
                    // coordinator, or its parent's for fake nodes, is transparent.
                    raw.setVisibleToUser(!UiUtil.isHidden(node))
                    val visibleNode: SemNode = if (node.isFake()) node.parent()!! else node
                    if (visibleNode.coordinator().isTransparent()) {
                        raw.setVisibleToUser(false)
                    }
                    if (props.get(SemProps.LiveRegion) != null) {
                        info.setLiveRegion(2)
                    }
                    // Clickable starts false and is turned on only by an OnClick action.
                    raw.setClickable(false)
                    val click = props.get(SemActions.OnClick) as LabeledAction?
                    if (click != null) {
                        val isSelected = props.get(SemProps.Selected) == true
                        val selectable: Int
                        // Role values 4 and 3 are treated as selectable. Such a node that is
                        // already selected is not clickable, so a selected tab offers no click.
                        if ((role == null || role.value.toInt() != 4) && (role == null || role.value.toInt() != 3)) {
                            selectable = 0
                        } else {
                            selectable = 1
                        }
                        // Example: role 4, already selected, gives selectable 1 and isSelected
                        // true, so not clickable. The same node unselected is clickable, and
                        // without either role it is always clickable.
                        raw.setClickable(selectable == 0 || selectable != 0 && !isSelected)
                        if (SemUtil.isEnabled(node) && info.isClickable) {
                            l.addAction(NodeAction(null, 16, click.label, null))
                        }
                    }
                    // Long-click needs only the action to be present. The action entry is added
                    // only while the node is enabled.
                    raw.setLongClickable(false)
                    val longClick = props.get(SemActions.OnLongClick) as LabeledAction?
                    if (longClick != null) {
                        raw.setLongClickable(true)
                        if (SemUtil.isEnabled(node)) {
                            l.addAction(NodeAction(null, 32, longClick.label, null))
                        }
                    }
                    // Copy is offered even on disabled nodes. The editing actions below need the
                    // node to be enabled.
                    val copy = props.get(SemActions.CopyText) as LabeledAction?
                    if (copy != null) {
                        l.addAction(NodeAction(null, 16384, copy.label, null))
                    }
                    if (SemUtil.isEnabled(node)) {
                        val setText = props.get(SemActions.SetText) as LabeledAction?
                        if (setText != null) {
                            l.addAction(NodeAction(null, 2097152, setText.label, null))
                        }
                        val imeAction = props.get(SemActions.ImeAction) as LabeledAction?
                        if (imeAction != null) {
                            l.addAction(NodeAction(null, android.R.id.accessibilityActionImeEnter, imeAction.label, null))
                        }
                        val cut = props.get(SemActions.CutText) as LabeledAction?
                        if (cut != null) {
                            l.addAction(NodeAction(null, 65536, cut.label, null))
                        }
                        // Paste is offered only when the node is focused and the clipboard's
                        // primary clip has a text MIME type.
                        val paste = props.get(SemActions.PasteText) as LabeledAction?
                        if (paste != null && info.isFocused) {
                            // The view's clipboard holder is a ViewBridge whose clipboardManager
                            // fetches and caches the system service on first use.
                            val description = (view.clipboardManager as ViewBridge).clipboardManager().primaryClipDescription
                            if (if (description != null) description.hasMimeType("text/*") else false) {
                                l.addAction(NodeAction(null, 32768, paste.label, null))
                            }
                        }
                    }
                    // Nodes with non-empty iterable text get a selection range, the set-selection
                    // action and granularity navigation.
                    val iterableText = AccessibilityDelegate.iterableTextOf(node)
                    if (iterableText != null && iterableText.length != 0) {
                        info.setTextSelection(delegate.selectionStartOf(node), delegate.selectionEndOf(node))
                        val setSelection = props.get(SemActions.SetSelection) as LabeledAction?
                        val label = if (setSelection != null) setSelection.label else null
                        l.addAction(NodeAction(label, 131072))
                        raw.addAction(256)
                        raw.addAction(512)
                        // The base granularity set is extended below only for text with a layout
                        // and no content description.
                        raw.setMovementGranularities(11)
                        val descriptions = SpanUtil.getOrNull(config, SemProps.ContentDescription) as List<*>?
                        if ((descriptions == null || descriptions.isEmpty()) && props.contains(SemActions.TextLayout) &&
                                (!props.contains(SemProps.EditableText) || SpanUtil.getOrNull(config, focusedKey) == true)) {
                            // Find the nearest merging ancestor that is an editable text field.
                            var ancestor = layoutNode.parent()
                            // The loop stops at the first merging ancestor with editable text. If
                            // none is found, ancestor ends as null and the extension is allowed.
                            while (ancestor != null) {
                                val ancestorConfig = ancestor.semanticsConfig()
                                if (ancestorConfig != null && ancestorConfig.isMerging &&
                                        ancestorConfig.props.contains(SemProps.EditableText)) {
                                    break
                                }
                                ancestor = ancestor.parent()
                            }
                            // The extra granularities are added only when that editor is focused,
                            // or when no such editor exists.
                            val editorFocused = if (ancestor != null) {
                                val ancestorConfig = ancestor.semanticsConfig()
                                if (ancestorConfig != null) ancestorConfig.props.get(SemProps.Focused) == true else false
                            } else {
                                true
                            }
                            if (editorFocused) {
                                raw.setMovementGranularities(info.movementGranularities or 0x14)
                            }
                        }
                    }
                    // The semantics id key is always offered. The character location key needs
                    // non-empty text with a layout, and the four shape keys need a Shape property.
                    val extraKeys = ArrayList<String>()
                    extraKeys.add("androidx.compose.ui.semantics.id")
                    val nodeText = l.text()
                    if (nodeText != null && nodeText.length != 0 && props.contains(SemActions.TextLayout)) {
                        extraKeys.add("android.view.accessibility.extra.DATA_TEXT_CHARACTER_LOCATION_KEY")
                    }
                    if (props.contains(SemProps.TestTag)) {
                        extraKeys.add("androidx.compose.ui.semantics.testTag")
                    }
                    if (props.contains(SemProps.Shape)) {
                        extraKeys.add("androidx.compose.ui.semantics.shapeType")
                        extraKeys.add("androidx.compose.ui.semantics.shapeRect")
                        extraKeys.add("androidx.compose.ui.semantics.shapeCorners")
                        extraKeys.add("androidx.compose.ui.semantics.shapeRegion")
                    }
                    info.setAvailableExtraData(extraKeys)
                    // A settable progress value makes the node a SeekBar; otherwise it is a
                    // ProgressBar. Indeterminate progress gets no range info.
                    val progress = SpanUtil.getOrNull(config, SemProps.ProgressRange) as ProgressRange?
                    if (progress != null) {
                        val current = progress.current
                        val range = progress.range
                        val setProgress = SemActions.SetProgress
                        if (props.contains(setProgress)) {
                            l.setClassName("android.widget.SeekBar")
                        } else {
                            l.setClassName("android.widget.ProgressBar")
                        }
                        if (progress != ProgressRange.Indeterminate) {
                            info.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(1, range.start, range.end, current))
                        }
                        if (props.contains(setProgress) && SemUtil.isEnabled(node)) {
                            val end = range.end
                            val start = range.start
                            // Forward is offered below the larger bound and backward above the
                            // smaller one. With range 0..10 and current 10, only backward is
                            // added; with current 5, both are.
                            if (current < (if (end < start) start else end)) {
                                l.addAction(NodeAction.SCROLL_FORWARD)
                            }
                            val end2 = range.end
                            if (current > (if (start > end2) end2 else start)) {
                                l.addAction(NodeAction.SCROLL_BACKWARD)
                            }
                        }
                    }
                    A11yUtil.setItemInfo(l, node)
                    // An explicit collection info wins. Otherwise a selectable group with Selected
                    // children is reported as one row or one column of them.
                    val collection = node.config().props.get(SemProps.CollectionInfo) as GridInfo?
                    if (collection != null) {
                        raw.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(collection.rows, collection.columns, false, 0))
                    } else {
                        val selectables = ArrayList<SemNode>()
                        if (node.config().props.get(SemProps.SelectableGroup) != null) {
                            val kids = SemNode.childrenOf(4, node)
                            for (i in 0 until kids.size) {
                                val child = kids[i] as SemNode
                                if (child.config().props.contains(SemProps.Selected)) {
                                    selectables.add(child)
                                }
                            }
                        }
                        if (!selectables.isEmpty()) {
                            // Example: three tabs side by side give 1 row and 3 columns. Stacked
                            // vertically they give 3 rows and 1 column.
                            val horizontal = NodeUtil.isHorizontal(selectables)
                            raw.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(
                                    if (horizontal) 1 else selectables.size, if (horizontal) selectables.size else 1, false, 0))
                        }
                    }
                    NodeUtil.setCollectionItem(l, node)
                    // Scroll handling needs both a scroll range and the ScrollBy action. The
                    // scroll view class is set only when the node is not already a collection or
                    // selectable group.
                    val horizontalScroll = SpanUtil.getOrNull(config, SemProps.HorizontalScroll) as ScrollRange?
                    val scrollBy = SpanUtil.getOrNull(config, SemActions.ScrollBy) as LabeledAction?
                    if (horizontalScroll != null && scrollBy != null) {
                        if (node.config().props.get(SemProps.CollectionInfo) == null) {
                            if (node.config().props.get(SemProps.SelectableGroup) == null) {
                                l.setClassName("android.widget.HorizontalScrollView")
                            }
                        }
                        // Scrollable needs a positive maximum, so a range whose maximum is 0 is
                        // not scrollable.
                        if ((horizontalScroll.maxValue.invoke() as Number).toFloat() > 0.0f) {
                            raw.setScrollable(true)
                        }
                        if (SemUtil.isEnabled(node)) {
                            val forward = AccessibilityDelegate.canScrollForward(horizontalScroll)
                            val rtl = Direction.Rtl
                            if (forward) {
                                l.addAction(NodeAction.SCROLL_FORWARD)
                                // In right-to-left layout, forward scrolling is reported as left
                                // and backward as right.
                                l.addAction(if (layoutNode.layoutDirection == rtl) NodeAction.SCROLL_LEFT else NodeAction.SCROLL_RIGHT)
                            }
                            if (AccessibilityDelegate.canScrollBackward(horizontalScroll)) {
                                l.addAction(NodeAction.SCROLL_BACKWARD)
                                l.addAction(if (layoutNode.layoutDirection == rtl) NodeAction.SCROLL_RIGHT else NodeAction.SCROLL_LEFT)
                            }
                        }
                    }
                    val verticalScroll = SpanUtil.getOrNull(config, SemProps.VerticalScroll) as ScrollRange?
                    if (verticalScroll != null && scrollBy != null) {
                        if (node.config().props.get(SemProps.CollectionInfo) == null) {
                            if (node.config().props.get(SemProps.SelectableGroup) == null) {
                                l.setClassName("android.widget.ScrollView")
                            }
                        }
                        if ((verticalScroll.maxValue.invoke() as Number).toFloat() > 0.0f) {
                            raw.setScrollable(true)
                        }
                        if (SemUtil.isEnabled(node)) {
                            if (AccessibilityDelegate.canScrollForward(verticalScroll)) {
                                l.addAction(NodeAction.SCROLL_FORWARD)
                                l.addAction(NodeAction.SCROLL_DOWN)
                            }
                            if (AccessibilityDelegate.canScrollBackward(verticalScroll)) {
                                l.addAction(NodeAction.SCROLL_BACKWARD)
                                l.addAction(NodeAction.SCROLL_UP)
                            }
                        }
                    }
                    val sdkLevel = Build.VERSION.SDK_INT
                    if (sdkLevel >= 29) {
                        CompatUtil.applyApi29(l, node)
                    }
                    // The pane title uses the platform setter from API 28; older levels store it
                    // under the compat extras key.
                    val paneTitle = SpanUtil.getOrNull(config, SemProps.PaneTitle) as CharSequence?
                    if (sdkLevel >= 28) {
                        raw.setPaneTitle(paneTitle)
                    } else {
                        raw.extras.putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.PANE_TITLE_KEY",
                                paneTitle)
                    }
                    // Expand, collapse, dismiss and custom actions are offered only on enabled
                    // nodes.
                    if (SemUtil.isEnabled(node)) {
                        val expand = SpanUtil.getOrNull(config, SemActions.Expand) as LabeledAction?
                        if (expand != null) {
                            l.addAction(NodeAction(expand.label, 262144))
                        }
                        val collapse = SpanUtil.getOrNull(config, SemActions.Collapse) as LabeledAction?
                        if (collapse != null) {
                            l.addAction(NodeAction(collapse.label, 524288))
                        }
                        val dismiss = SpanUtil.getOrNull(config, SemActions.Dismiss) as LabeledAction?
                        if (dismiss != null) {
                            l.addAction(NodeAction(dismiss.label, 1048576))
                        }
                        val customKey = SemActions.CustomActions
                        if (props.contains(customKey)) {
                            val actions = config.require(customKey) as List<*>
                            val count = actions.size
                            val ids = AccessibilityDelegate.customActionIds
                            val limit = ids.size
                            // The number of custom actions must stay below the number of available
                            // custom action ids. Reaching the limit reports an error and returns
                            // null.
                            if (count >= limit) {
                                Errors.illegalState("Can't have more than " + limit + " custom actions for one widget")
                                return null
                            }
                            val labels = MutableIntObjectMap<Any?>()
                            val idMap = MapFactory.create()
                            if (A11yUtil.binarySearch(labelToAction.keys, labelToAction.size, virtualId) >= 0) {
                                val previous = SemUtil.get(labelToAction, virtualId) as LabelMap
                                var available = IntArray(16)
                                val source = ids.values
                                val sourceSize = ids.size
                                var i = 0
                                var filled = 0
                                while (i < sourceSize) {
                                    val id = source[i]
                                    val next = filled + 1
                                    if (available.size < next) {
                                        available = Arrays.copyOf(available, Math.max(next, available.size * 3 / 2))
                                    }
                                    available[filled] = id
                                    i++
                                    filled = next
                                }
                                val unassigned = ArrayList<Any?>()
                                if (actions.size > 0) {
                                    ActionChecks.require(actions[0])
                                    previous.javaClass
                                    throw NullPointerException()
                                }
                                if (unassigned.size > 0) {
                                    ActionChecks.require(unassigned[0])
                                    if (filled > 0) {
                                        available[0]
                                        throw NullPointerException()
                                    }
                                    Errors.indexError("Index must be between 0 and size")
                                    return null
                                }
                            } else if (actions.size > 0) {
                                ActionChecks.require(actions[0])
                                ids.get(0)
                                throw NullPointerException()
                            }
                            // The per-node label maps are stored under this virtual id, replacing
                            // any earlier ones.
                            delegate.actionToLabel.put(virtualId, labels)
                            labelToAction.put(virtualId, idMap)
                        }
                    }
                    // Screen-reader focusability uses the platform setter from API 28; older
                    // levels use the compat boolean property.
                    val screenReaderFocusable = SemUtil.isScreenReaderFocusable(node, resources)
                    if (Build.VERSION.SDK_INT >= 28) {
                        raw.setScreenReaderFocusable(screenReaderFocusable)
                    } else {
                        l.setBooleanProperty(1, screenReaderFocusable)
                    }
                    // -1 means no traversal-before target. Otherwise the target view is looked up,
                    // set as traversal-before, and recorded in the node's extra data.
                    val before = delegate.beforeMap.get(virtualId)
                    if (before != -1) {
                        UiMath.viewFor(view.androidViewsHandler, before)
                        raw.setTraversalBefore(view, before)
                        delegate.addExtraData(virtualId, l, delegate.beforeExtraKey, null)
                    }
                    val after = delegate.afterMap.get(virtualId)
                    if (after != -1) {
                        UiMath.viewFor(view.androidViewsHandler, after)
                    }
                    // An explicit class name override is applied last, so it beats every class set
                    // above.
                    val className = SpanUtil.getOrNull(config, ExtraSemProps.ClassNameOverride) as String?
                    if (className != null) {
                        l.setClassName(className)
                    }
                }
            } else if (!manager.isEnabled) {
                nodeInfo = NodeInfo(AccessibilityNodeInfo.obtain())
            } else {
                nodeInfo = null
            }
        }
        // With caching on, the result is stored for the focused and input-focused ids, including a
        // null result.
        if (delegate.cachingEnabled) {
            if (virtualId == delegate.focusedId) {
                delegate.cachedFocusedInfo = nodeInfo
            }
            if (virtualId == delegate.inputFocusedId) {
                delegate.cachedInputInfo = nodeInfo
            }
        }
        return nodeInfo
    }

    /**
     * Host must be the pending-node vector. The nodes are sorted with the depth comparator and
     * dispatched from the end of the sorted order, and the vector is emptied first.
     */
    fun dispatchPendingPositions() {
        val pending = this.host as NodeVector
        val comparator = NodeDepthComparator.INSTANCE
        val content = pending.content
        val size = pending.size
        Arrays.sort(content, 0, size, comparator)
        var count = pending.size
        // The copy array is reused between calls and grows to at least 16 entries, or to the
        // pending count when that is larger.
        var nodes = this.state as Array<UiNode?>?
        if (nodes == null || nodes.size < count) {
            nodes = arrayOfNulls(Math.max(16, count))
        }
        // State is cleared during dispatch, so a call made from a callback in the meantime finds
        // null and allocates its own array instead of overwriting this one.
        this.state = null
        for (i in 0 until count) {
            nodes[i] = pending.content[i] as UiNode?
        }
        pending.clear()
        // Iteration runs from the last sorted node to the first, and each slot is nulled so the
        // reused array holds no node references afterwards.
        count--
        while (-1 < count) {
            val node = nodes[count]!!
            // Nodes whose flag was already cleared are skipped. This happens when an ancestor
            // dispatched earlier in the loop covered them through its recursion.
            if (node.needsPositionDispatch) {
                dispatchPositionCallbacks(node)
            }
            nodes[count] = null
            count--
        }
        // The array goes back to state for the next call.
        this.state = nodes
    }

    /**
     * Host must be a Context. The manager is fetched once and kept in state.
     */
    fun clipboardManager(): ClipboardManager {
        var manager = this.state as ClipboardManager?
        if (manager == null) {
            val service = (this.host as Context).getSystemService("clipboard")
            manager = service as ClipboardManager
            this.state = manager
        }
        return manager
    }

    /**
     * State must be the lazy from the view constructor. The first call resolves it and later calls
     * reuse the value.
     */
    fun inputMethodManager(): InputMethodManager {
        return (this.state as Lazy<*>).value as InputMethodManager
    }

    /**
     * Same lazy slot as inputMethodManager, but the stored value is read as a TextInputHandle, so
     * only one of the two casts fits a given instance.
     */
    fun lazyService(): TextInputHandle {
        return (this.state as Lazy<*>).value as TextInputHandle
    }

    /**
     * Caches the service in state. When the context returns no service, the error is reported,
     * null is returned and nothing is cached.
     */
    fun autofillManager(): AutofillManager? {
        val current = this.state as AutofillManager?
        if (current == null) {
            val service = (this.host as Context).getSystemService(AutofillManager::class.java)
            if (service != null) {
                this.state = service
                return service
            }
            Errors.illegalState("Could not locate AutofillManager from context")
            return null
        }
        return current
    }

    /**
     * Host must be the app; this and workspace() give executeTool its preferences and data store.
     */
    fun settings(): WorkspacePreferences {
        return (this.host as AstroApp).getPrefs()
    }

    /**
     * A linear search over the providers under the registry lock, returning the first non-null
     * provider with an equal key.
     */
    operator fun get(key: String): StateProvider? {
        val registry = this.host as StateRegistry
        synchronized(registry.lock) {
            for (entry in registry.providers.entries) {
                val provider = entry.value as StateProvider?
                if (entry.key == key && provider != null) {
                    return provider
                }
            }
            return null
        }
    }

    fun workspace(): AppDataStore {
        return (this.host as AstroApp).getStore()
    }

    /**
     * Only from API 29. State must be the content capture session, and the id is derived from the
     * host view's autofill id and the virtual id.
     */
    fun autofillIdFor(virtualId: Long): AutofillId? {
        if (Build.VERSION.SDK_INT >= 29) {
            return (this.state as ContentCaptureSession).newAutofillId((this.host as View).autofillId!!, virtualId)
        }
        return null
    }

    companion object {
        /** The view-model store owner that a view tree holds, if any (MainActivity sets it on the decor view). */
        @JvmStatic
        fun getTagOwner(view: View): Any? = ViewTreeOwners.find(view, 2131099756)
        /**
         * The action instructions sent as the system prompt of a tool-loop follow-up: the tools
         * executeTool runs, with the argument keys it reads, in the ```actions block that
         * ActionBlockParser finds. In live (voice) mode, opening a view waits for the user.
         */
        @JvmStatic
        fun toolInstructions(live: Boolean): String {
            // The live suffix is added only for voice sessions and matches executeTool's
            // confirm-before-open rule.
            return "You can act in the A.S.T.R.O AI app. To act, end your reply with a fenced block:\n" +
                    "```actions\n[{\"tool\": \"create_note\", \"title\": \"...\", \"body\": \"...\"}]\n```\n" +
                    "At most 8 actions. Tools and arguments: create_note(title, body), append_note(title, text), " +
                    "read_note(title), delete_note(title), list_notes(), create_task(title, due yyyy-MM-dd, " +
                    "priority low|normal|high), complete_task(title), delete_task(title), list_tasks(filter open|done|all), " +
                    "remember(fact), forget(fact), set_reminder(text, minutes or at ISO time), " +
                    "search(query), calculate(expression), web_search(query), read_url(url), open_url(https url), " +
                    "open_reader(url), open(view: chat, notes, tasks, knowledge, calculator, lab, reader, agent, " +
                    "workspace, settings, providers, live), set_theme(light|dark|system), " +
                    "set_mode(general|writing|tutor|coding|planning|research), set_language(English|French|Arabic|auto), " +
                    "speak(text), create_file(name, content), export_chat(), new_chat(). " +
                    "Read tools (read_note, list_notes, list_tasks, search, calculate, web_search, read_url) send their " +
                    "results back to you. Only use actions when the user asks for them." +
                    (if (live) " This is a live voice session: keep replies short; opening another view needs the user's confirmation." else "")
        }

        /** Parses an ISO offset or local date-time; returns 0 when blank or unparsable. */
        @JvmStatic
        fun parseTimestamp(s: String): Long {
            // An offset form is tried first. If that fails, a trailing Z is removed and the text
            // is read as local time in the system zone. If both fail, the result is 0, which
            // set_reminder rejects.
            var result = 0L
            if (s.isBlank()) {
                return 0L
            }
            try {
                return OffsetDateTime.parse(s).toInstant().toEpochMilli()
            } catch (e: Exception) {
                try {
                    result = LocalDateTime.parse(s.removeSuffix("Z")).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                } catch (e1: Exception) {
                }
                return result
            }
        }

        /** Returns the first non-empty value among the given keys. */
        @JvmStatic
        fun firstText(obj: JSONObject, keys: Array<String>, maxLength: Int): String {
            // Keys are tried in the given order. A key with an empty value counts as missing, so
            // the next key is used.
            for (key in keys) {
                val value = JsonUtils.text(obj, key, maxLength)
                if (value.length > 0) {
                    return value
                }
            }
            return ""
        }

        @JvmStatic
        fun firstText(obj: JSONObject, keys: Array<String>): String {
            // The two-argument form uses a limit of 50000.
            return firstText(obj, keys, 50000)
        }

        @JvmStatic
        fun formatDateTime(millis: Long): String {
            // Formats in the device locale and default time zone, as the reminder detail shows it.
            return DateFormat.getDateTimeInstance(2, 3).format(Date(millis))
        }

        /** Dispatches position callbacks to the placed modifier nodes of this subtree. */
        @JvmStatic
        fun dispatchPositionCallbacks(node: UiNode) {
            // Nodes at every depth, the root at depth 0 included, are dispatched, and so are their
            // children.
            if (node.depth >= 0) {
                // Only idle, placed and active nodes with no pending measure or layout have their
                // modifiers notified; children are still visited either way.
                val phase = node.layoutDelegate.state
                if (phase == LayoutPhase.Idle && !node.isMeasurePending() && !node.isLayoutPending() &&
                        !node.isDeactivated && node.isPlaced()) {
                    var modifier: ModNode? = node.nodeChain.head
                    // The head's aggregate kinds cover the whole chain, so when bit 0x100 is
                    // missing there, the chain is skipped at once.
                    if ((modifier!!.aggregateKinds and 0x100) != 0) {
                        while (modifier != null) {
                            if ((modifier.kinds and 0x100) != 0) {
                                var current: ModNode? = modifier
                                var stack: NodeVector? = null
                                while (current != null) {
                                    // Position-aware nodes are called with their coordinator.
                                    // Delegating nodes are searched for delegates that carry the
                                    // same kind bit.
                                    if (current is PositionAwareNode) {
                                        current.onPositioned(NodeUtil.requireCoordinator(current, 256))
                                    } else if ((current.kinds and 0x100) != 0 && current is DelegatingNode) {
                                        var delegate = current.delegateHead
                                        var matched = 0
                                        while (delegate != null) {
                                            if ((delegate.kinds and 0x100) != 0) {
                                                // A single matching delegate is followed directly.
                                                // With two or more, the current node and each extra
                                                // match are pushed onto a stack so none is lost.
                                                if (++matched == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeVector(arrayOfNulls<ModNode>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // Exactly one match continues with that delegate and no
                                        // pop. Otherwise the next node comes from the stack, and
                                        // null ends the walk.
                                        if (matched == 1) {
                                            continue
                                        }
                                    }
                                    current = NodeUtil.popOrNull(stack)
                                }
                            }
                            // The walk along the chain stops once no later modifier carries the
                            // bit.
                            if ((modifier.aggregateKinds and 0x100) == 0) {
                                break
                            }
                            modifier = modifier.child
                        }
                    }
                }
                // The flag is cleared before the children are visited, so dispatchPendingPositions
                // skips this node if it is still queued.
                node.needsPositionDispatch = false
                val children = node.children()
                // The children are copied to an array first, so changes to the child list during a
                // callback do not disturb the loop.
                val content = children.toTypedArray()
                val size = children.size
                for (i in 0 until size) {
                    dispatchPositionCallbacks(content[i] as UiNode)
                }
            }
        }

        /** Finds an item by exact name, then by a name containing the query, then by a name the query contains. */
        @JvmStatic
        fun findByName(items: List<*>, name: String?, selector: (Any?) -> Any?): Any? {
            // A blank name matches nothing. Otherwise three passes run in order: exact normalized
            // match, then the first item whose name contains the query.
            val wanted = normalize(name)
            if (wanted.length != 0) {
                val exact = items.firstOrNull { normalize(selector(it) as String?) == wanted }
                if (exact == null) {
                    val partial = items.firstOrNull { normalize(selector(it) as String?).contains(wanted, false) }
                    if (partial == null) {
                        // Last pass: the query contains an item name longer than two characters.
                        // Example: "weekly shopping list" finds a note titled "Shopping". The
                        // length rule stops tiny names such as "a" from matching every query.
                        for (item in items) {
                            if (normalize(selector(item) as String?).length > 2 &&
                                    wanted.contains(normalize(selector(item) as String?), false)) {
                                return item
                            }
                        }
                        return null
                    }
                    return partial
                }
                return exact
            }
            return null
        }

        @JvmStatic
        fun formatIsoDate(s: String): String {
            // Shows a yyyy-MM-dd value in the device locale's date style. Text that does not parse
            // is returned unchanged.
            try {
                val format = DateFormat.getDateInstance(2)
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s)
                return format.format(date!!)
            } catch (e: Exception) {
                return s
            }
        }

        @JvmStatic
        fun normalize(s: String?): String {
            // Null becomes the empty string. Using the root locale keeps lowercasing the same on
            // every device, so matches do not depend on the user's language.
            return (if (s == null) "" else s).trim().lowercase(Locale.ROOT)
        }
    }
}
