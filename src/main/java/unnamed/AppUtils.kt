/*
 * Holds several unrelated hooks in one class, and the variant byte passed at construction picks
 * the behaviour where it matters. The hooks cover node hit testing and acceptance, profile
 * installer diagnostics, identity offset translation, and mapping hardware key events to
 * TextCommand values. Diagnostics are logged under the ProfileInstaller tag, except for variant
 * 18, which stays silent. For key mapping, variant 4 uses one self-contained table. Every other
 * variant tries a chain of tables and finally hands the event to the AppUtils held by
 * PlatformDefaults.keyMapping. The companion builds platform Typefaces and the label for the One
 * Brain option.
 */
package unnamed

import android.graphics.Rect
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import io.github.dranelin.astroai.AstroApp
import kotlin.math.min
import org.json.JSONObject

/**
 * Shared implementation whose behaviour depends on [variant]: profile installer logging,
 * key-to-command mapping, hit testing and a few typeface and label helpers.
 */
public class AppUtils(@JvmField val variant: Byte) : TouchTarget, NodeCheck, OffsetTranslator, InstallDiagnostics {

    private fun noOp() {}

    private fun noOp(code: Int, data: Any?) {}

    /**
     * No node ever claims touches outside its own bounds, whatever the variant.
     */
    override fun interceptsOutOfBounds(node: ElementNode): Boolean {
        return false
    }

    override fun nodeKind(): Int {
        return 8
    }

    override fun acceptsNode(node: ElementNode): Boolean {
        // Acceptance is decided by the node's owner, not the node itself: the owner's properties
        // are collected with the flag false and NodeChecks.accepts judges them.
        return NodeChecks.accepts(NodeProperties.collect(Nodes.ownerOf(node), false))
    }

    /**
     * The caller's pointerType is not forwarded: the outer coordinator is always tested with
     * HitTestCoordinator.touchSource and 1, after the position is moved from parent space into its local
     * space.
     */
    override fun hitTestChild(node: TreeNode, position: Long, result: HitResult, pointerType: Int, inLayer: Boolean) {
        val chain = node.chain
        val outer = chain.outer
        val localPosition = outer.fromParentPosition(position)
        chain.outer.hitTest(HitTestCoordinator.touchSource, localPosition, result, 1, inLayer)
    }

    /**
     * Returns false for every result, so a hit on this node never stops the search from going on
     * into its children.
     */
    override fun blocksChildren(result: HitResult, node: TreeNode): Boolean {
        return false
    }

    override fun hitTestsChildren(node: TreeNode): Boolean {
        // A node with no config counts as testing its children; only a present config with
        // clearsChildren set turns hit testing of children off.
        val config = node.config()
        return !(config != null && config.clearsChildren)
    }

    override fun onCompressedProfile() {
        // Variant 18 swallows the diagnostic; every other variant writes a debug line.
        when (variant.toInt()) {
            18 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    override fun onResult(code: Int, data: Any?) {
        when (variant.toInt()) {
            18 -> {}
            else -> {
                // Code 9 and any code outside 1 to 11 map to an empty string, so such a code still
                // logs a debug line, just with an empty message.
                val message = when (code) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // Failures carry their cause as the data object.
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    fun getDisplayBounds(view: View, rect: Rect) {
        // The rect is overwritten with the whole display size at origin 0,0, taken from the view's
        // resources, so the view's own position and size play no part.
        val displayMetrics: DisplayMetrics = view.resources.displayMetrics
        rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    /**
     * Loads the model ranking (`/model_rank.json`). The same job as [ModelRouter.ensureReady],
     * which holds the one copy of the ranking ([ModelRouter.remoteConfig]) and loads it once.
     */
    suspend fun loadModelRanks() {
        ModelRouter.ensureReady()
    }

    /**
     * Identity mapping: together with toOriginal, an offset such as 5 maps to 5 both ways, so a
     * round trip always returns the input.
     */
    override fun toTransformed(offset: Int): Int {
        return offset
    }

    /** Resolves the editing command for a hardware key press, or null when none applies. */
    fun map(event: KeyEvent): TextCommand? {
        // The modifier mask is read afresh in each table. Within a when block the first matching
        // key wins, so the order of the checks matters when two key constants could match the same
        // key.
        return when (variant.toInt()) {
            4 -> when (KeyEvents.modifierMask(event)) {
                // Under mask 10 only the undo letter is recognised, and it yields REDO; any other
                // key gives null.
                10 -> if (KeyCodes.matches(Keys.fromKeyCode(event.keyCode), KeyCodes.undoLetter)) TextCommand.REDO else null
                2 -> {
                    val key = Keys.fromKeyCode(event.keyCode)
                    when {
                        // The insert keys copy under mask 2 but paste under mask 8.
                        KeyCodes.matches(key, KeyCodes.copyLetter) || KeyCodes.matches(key, KeyCodes.insert) ||
                            KeyCodes.matches(key, KeyCodes.insertSecondary) -> TextCommand.COPY
                        KeyCodes.matches(key, KeyCodes.pasteLetter) -> TextCommand.PASTE
                        KeyCodes.matches(key, KeyCodes.cutLetter) -> TextCommand.CUT
                        KeyCodes.matches(key, KeyCodes.selectAllLetter) -> TextCommand.SELECT_ALL
                        KeyCodes.matches(key, KeyCodes.redoLetter) -> TextCommand.REDO
                        KeyCodes.matches(key, KeyCodes.undoLetter) -> TextCommand.UNDO
                        else -> null
                    }
                }
                // Mask 8 gives the selecting form of each navigation key, for example left becomes
                // SELECT_LEFT_CHAR where mask 0 gives LEFT_CHAR.
                8 -> {
                    val key = Keys.fromKeyCode(event.keyCode)
                    when {
                        KeyCodes.matches(key, KeyCodes.left) || KeyCodes.matches(key, KeyCodes.leftSecondary) -> TextCommand.SELECT_LEFT_CHAR
                        KeyCodes.matches(key, KeyCodes.right) || KeyCodes.matches(key, KeyCodes.rightSecondary) -> TextCommand.SELECT_RIGHT_CHAR
                        KeyCodes.matches(key, KeyCodes.up) || KeyCodes.matches(key, KeyCodes.upSecondary) -> TextCommand.SELECT_UP
                        KeyCodes.matches(key, KeyCodes.down) || KeyCodes.matches(key, KeyCodes.downSecondary) -> TextCommand.SELECT_DOWN
                        KeyCodes.matches(key, KeyCodes.pageUp) || KeyCodes.matches(key, KeyCodes.pageUpSecondary) -> TextCommand.SELECT_PAGE_UP
                        KeyCodes.matches(key, KeyCodes.pageDown) || KeyCodes.matches(key, KeyCodes.pageDownSecondary) -> TextCommand.SELECT_PAGE_DOWN
                        KeyCodes.matches(key, KeyCodes.home) || KeyCodes.matches(key, KeyCodes.homeSecondary) -> TextCommand.SELECT_LINE_START
                        KeyCodes.matches(key, KeyCodes.end) || KeyCodes.matches(key, KeyCodes.endSecondary) -> TextCommand.SELECT_LINE_END
                        KeyCodes.matches(key, KeyCodes.insert) || KeyCodes.matches(key, KeyCodes.insertSecondary) -> TextCommand.PASTE
                        else -> null
                    }
                }
                // Unmodified keys: center has a single key code, while most navigation keys also
                // accept a secondary code.
                0 -> {
                    val key = Keys.fromKeyCode(event.keyCode)
                    when {
                        KeyCodes.matches(key, KeyCodes.left) || KeyCodes.matches(key, KeyCodes.leftSecondary) -> TextCommand.LEFT_CHAR
                        KeyCodes.matches(key, KeyCodes.right) || KeyCodes.matches(key, KeyCodes.rightSecondary) -> TextCommand.RIGHT_CHAR
                        KeyCodes.matches(key, KeyCodes.up) || KeyCodes.matches(key, KeyCodes.upSecondary) -> TextCommand.UP
                        KeyCodes.matches(key, KeyCodes.down) || KeyCodes.matches(key, KeyCodes.downSecondary) -> TextCommand.DOWN
                        KeyCodes.matches(key, KeyCodes.center) -> TextCommand.CENTER
                        KeyCodes.matches(key, KeyCodes.pageUp) || KeyCodes.matches(key, KeyCodes.pageUpSecondary) -> TextCommand.PAGE_UP
                        KeyCodes.matches(key, KeyCodes.pageDown) || KeyCodes.matches(key, KeyCodes.pageDownSecondary) -> TextCommand.PAGE_DOWN
                        KeyCodes.matches(key, KeyCodes.home) || KeyCodes.matches(key, KeyCodes.homeSecondary) -> TextCommand.LINE_START
                        KeyCodes.matches(key, KeyCodes.end) || KeyCodes.matches(key, KeyCodes.endSecondary) -> TextCommand.LINE_END
                        KeyCodes.matches(key, KeyCodes.enter) || KeyCodes.matches(key, KeyCodes.enterSecondary) -> TextCommand.NEW_LINE
                        KeyCodes.matches(key, KeyCodes.backspace) -> TextCommand.DELETE_PREV_CHAR
                        KeyCodes.matches(key, KeyCodes.delete) -> TextCommand.DELETE_NEXT_CHAR
                        KeyCodes.matches(key, KeyCodes.paste) -> TextCommand.PASTE
                        KeyCodes.matches(key, KeyCodes.cut) -> TextCommand.CUT
                        KeyCodes.matches(key, KeyCodes.copy) -> TextCommand.COPY
                        KeyCodes.matches(key, KeyCodes.tab) -> TextCommand.TAB
                        else -> null
                    }
                }
                else -> null
            }
            else -> {
                // Masks 9 and 1 check only the primary arrow codes, not the secondary ones. The
                // result stays var because a null here is replaced by the later tables.
                var command: TextCommand? = when (KeyEvents.modifierMask(event)) {
                    9 -> {
                        val key = Keys.fromKeyCode(event.keyCode)
                        when {
                            KeyCodes.matches(key, KeyCodes.left) -> TextCommand.SELECT_LINE_LEFT
                            KeyCodes.matches(key, KeyCodes.right) -> TextCommand.SELECT_LINE_RIGHT
                            KeyCodes.matches(key, KeyCodes.up) -> TextCommand.SELECT_HOME
                            KeyCodes.matches(key, KeyCodes.down) -> TextCommand.SELECT_END
                            else -> null
                        }
                    }
                    1 -> {
                        val key = Keys.fromKeyCode(event.keyCode)
                        when {
                            KeyCodes.matches(key, KeyCodes.left) -> TextCommand.LINE_LEFT
                            KeyCodes.matches(key, KeyCodes.right) -> TextCommand.LINE_RIGHT
                            KeyCodes.matches(key, KeyCodes.up) -> TextCommand.HOME
                            KeyCodes.matches(key, KeyCodes.down) -> TextCommand.END
                            // Because mask 1 with backspace already resolves here, that
                            // combination never reaches the backspace rules below.
                            KeyCodes.matches(key, KeyCodes.backspace) -> TextCommand.DELETE_FROM_LINE_START
                            else -> null
                        }
                    }
                    else -> null
                }
                if (command == null) {
                    val fallback = PlatformDefaults.keyMapping
                    val editModifiers = KeyEvents.modifierMask(event)
                    val key = Keys.fromKeyCode(event.keyCode)
                    // Backspace decides the result before any word key is looked at. Masks 0, 8
                    // and 12 delete the previous character, masks 2 and 10 delete the previous
                    // word, and under any other mask backspace falls through to the word tables.
                    val editCommand = if (KeyCodes.matches(key, KeyCodes.backspace)) {
                        when (editModifiers) {
                            0, 8, 12 -> TextCommand.DELETE_PREV_CHAR
                            2, 10 -> TextCommand.DELETE_PREV_WORD
                            else -> null
                        }
                    } else if ((KeyCodes.matches(key, KeyCodes.enter) || KeyCodes.matches(key, KeyCodes.enterSecondary)) &&
                        (editModifiers == 0 || editModifiers == 8 || editModifiers == 2 || editModifiers == 10)
                    ) {
                        TextCommand.NEW_LINE
                    } else {
                        null
                    }
                    // When no edit or word command matches, the event goes to the map of the
                    // AppUtils stored in PlatformDefaults.keyMapping, so that instance's variant
                    // decides the final answer.
                    command = if (editCommand != null) {
                        editCommand
                    } else {
                        val wordCommand = when (KeyEvents.modifierMask(event)) {
                            10 -> {
                                val wordKey = Keys.fromKeyCode(event.keyCode)
                                when {
                                    KeyCodes.matches(wordKey, KeyCodes.left) || KeyCodes.matches(wordKey, KeyCodes.leftSecondary) -> TextCommand.SELECT_LEFT_WORD
                                    KeyCodes.matches(wordKey, KeyCodes.right) || KeyCodes.matches(wordKey, KeyCodes.rightSecondary) -> TextCommand.SELECT_RIGHT_WORD
                                    KeyCodes.matches(wordKey, KeyCodes.up) || KeyCodes.matches(wordKey, KeyCodes.upSecondary) -> TextCommand.SELECT_PREV_PARAGRAPH
                                    KeyCodes.matches(wordKey, KeyCodes.down) || KeyCodes.matches(wordKey, KeyCodes.downSecondary) -> TextCommand.SELECT_NEXT_PARAGRAPH
                                    else -> null
                                }
                            }
                            2 -> {
                                val wordKey = Keys.fromKeyCode(event.keyCode)
                                when {
                                    KeyCodes.matches(wordKey, KeyCodes.left) || KeyCodes.matches(wordKey, KeyCodes.leftSecondary) -> TextCommand.LEFT_WORD
                                    KeyCodes.matches(wordKey, KeyCodes.right) || KeyCodes.matches(wordKey, KeyCodes.rightSecondary) -> TextCommand.RIGHT_WORD
                                    KeyCodes.matches(wordKey, KeyCodes.up) || KeyCodes.matches(wordKey, KeyCodes.upSecondary) -> TextCommand.PREV_PARAGRAPH
                                    KeyCodes.matches(wordKey, KeyCodes.down) || KeyCodes.matches(wordKey, KeyCodes.downSecondary) -> TextCommand.NEXT_PARAGRAPH
                                    // Under mask 2 the delete letter removes the previous
                                    // character, while the delete key removes the next word.
                                    KeyCodes.matches(wordKey, KeyCodes.deleteLetter) -> TextCommand.DELETE_PREV_CHAR
                                    KeyCodes.matches(wordKey, KeyCodes.delete) -> TextCommand.DELETE_NEXT_WORD
                                    KeyCodes.matches(wordKey, KeyCodes.deselectLetter) -> TextCommand.DESELECT
                                    else -> null
                                }
                            }
                            8 -> {
                                val wordKey = Keys.fromKeyCode(event.keyCode)
                                when {
                                    KeyCodes.matches(wordKey, KeyCodes.home) || KeyCodes.matches(wordKey, KeyCodes.homeSecondary) -> TextCommand.SELECT_LINE_START
                                    KeyCodes.matches(wordKey, KeyCodes.end) || KeyCodes.matches(wordKey, KeyCodes.endSecondary) -> TextCommand.SELECT_LINE_END
                                    else -> null
                                }
                            }
                            // Mask 1 recognises only the delete key here, mapping it to
                            // DELETE_TO_LINE_END.
                            1 -> if (KeyCodes.matches(Keys.fromKeyCode(event.keyCode), KeyCodes.delete)) TextCommand.DELETE_TO_LINE_END else null
                            else -> null
                        }
                        // Anything not handled here goes to the common mapping.
                        wordCommand ?: (fallback.mapping as AppUtils).map(event)
                    }
                }
                // Can still be null when no table, including the fallback, knew the key.
                command
            }
        }
    }

    override fun toOriginal(offset: Int): Int {
        return offset
    }

    fun updateRange(target: RangeTarget, start: Int, end: Int) {}

    override fun toString(): String {
        // Variants 26, 27 and 29 print fixed names; every other variant prints the default Object
        // string.
        return when (variant.toInt()) {
            26 -> "SharingStarted.Eagerly"
            27 -> "SharingStarted.Lazily"
            29 -> "ReusedSlotId"
            else -> super.toString()
        }
    }

    public companion object {

        @JvmStatic
        fun createTypeface(family: String?, weight: FontWeightSpec, style: Int): Typeface {
            // Shortcuts apply only for style 0 with a null or empty family: normal weight gives
            // the shared default and bold gives the shared bold default.
            if (style == 0 && weight == FontWeightSpec.normal && family.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            if (style == 0 && weight == FontWeightSpec.bold && family.isNullOrEmpty()) {
                return Typeface.DEFAULT_BOLD
            }
            // Only a null family uses Typeface.DEFAULT as the base; any other name, empty
            // included, is created by name first. The result is italic only when style is 1.
            return Typeface.create(
                if (family == null) Typeface.DEFAULT else Typeface.create(family, Typeface.NORMAL),
                weight.value,
                style == 1,
            )
        }

        @JvmStatic
        fun createLegacyTypeface(family: String?, weight: FontWeightSpec, style: Int): Typeface {
            if (style == 0 && weight == FontWeightSpec.normal && family.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            // PlatformDefaults.styleFor folds weight and style into one platform style, so unlike
            // createTypeface there is no separate bold shortcut. A non-empty family is created by
            // name; otherwise the default typeface for that style is returned.
            val typefaceStyle = PlatformDefaults.styleFor(weight, style)
            if (!family.isNullOrEmpty()) {
                return Typeface.create(family, typefaceStyle)
            }
            return Typeface.defaultFromStyle(typefaceStyle)
        }

        /** Label for the "One Brain" option with the number of minds it uses; a limit of 0 means no limit. */
        @JvmStatic
        fun brainLabel(app: AstroApp, compact: Boolean): String {
            return try {
                val title = I18n.tr("One Brain")
                val ranking = ModelRouter(app, app.getChat())
                // The stored float is truncated, so 2.7 becomes 2.
                var limit = app.getPrefs().minds.getFloat().toInt()
                // Zero is treated as no limit. In compact mode, any other limit is capped at 3:
                // limit 5 becomes 3 and limit 2 stays 2, while zero still means no cap.
                if (limit == 0) {
                    limit = Int.MAX_VALUE
                } else if (compact) {
                    limit = min(3, limit)
                }
                // The label shows how many models selectModels actually returned, which can be
                // fewer than the limit.
                val size = ranking.selectModels(limit).size
                title + " \u00b7 " +
                    (if (ranking.isFreeMode()) I18n.tr("all # minds", size) else I18n.tr("# minds", size))
            } catch (e: Exception) {
                I18n.tr("One Brain")
            }
        }
    }
}
