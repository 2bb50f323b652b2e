/*
 * Classifies a span of text with the Android TextClassifier and keeps the latest result in a
 * Compose state. suspendClassify skips empty text or a collapsed range; otherwise it runs a
 * MergedTaskLambda in scope, which finds or creates the classifier and calls classifyText.
 * classifyText is a state machine on a ClassifyContinuation. It takes mutex to compare the request
 * with cachedResult and stops if text and range match. Otherwise it classifies with the lock
 * released, then takes mutex again to store the new result. buildResult loads one drawable per
 * action, and buildLocales supplies the request's locales.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Locale
import android.view.textclassifier.TextClassificationManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TextClassificationHelper(
    @JvmField val scope: CoroutineContext,
    @JvmField val context: Context,
    @JvmField val settings: ContextKey,
    @JvmField val localeSource: AppLocaleList?,
) : ClassificationProvider {

    /**
     * Filled on first use by MergedTaskLambda from TextClassificationManager and reused
     * afterwards.
     */
    @JvmField
    var classifier: TextClassifier? = null

    /**
     * Guards reads and writes of cachedResult in classifyText and is released before the
     * classifier runs.
     */
    @JvmField
    val mutex = ChannelLock()

    /**
     * Holds the last ClassificationResult or null, and is compared with each request to skip
     * repeats.
     */
    @JvmField
    val cachedResult = mutableStateOf<Any?>(null)

    @JvmField
    val lock = Any()

    /**
     * Classifies [text] within the packed range [time] and caches the result,
     * skipping the work when the cached result already covers the same text and range.
     */
    fun classifyText(
        text: CharSequence,
        time: Long,
        classifier: TextClassifier,
        continuation: Continuation<*>?,
    ): Any? {
        val frame: ClassifyContinuation
        // A set sign bit means ClassifyContinuation.invokeSuspend re-entered with its own frame.
        // The bit is cleared so the saved label picks the step to resume.
        if (continuation is ClassifyContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label = continuation.label - Int.MIN_VALUE
        } else {
            frame = ClassifyContinuation(this, continuation)
        }
        val state = frame.result
        val label = frame.label
        val resultState = cachedResult
        val unit = Unit
        var activeMutex = mutex
        val suspended = COROUTINE_SUSPENDED
        val result: ClassificationResult
        // Label 2 means the result is built and the second lock was acquired while suspended, so
        // only storing the result remains.
        if (label == 2) {
            activeMutex = frame.savedObject as ChannelLock
            result = frame.savedText as ClassificationResult
            ResultChecks.throwOnFailure(state)
        } else {
            val range: Long
            val heldMutex: ChannelLock
            val activeClassifier: TextClassifier
            val currentText: CharSequence
            // Label 1 means the first lock was acquired while suspended; the arguments come back
            // from the frame, not from the placeholder parameters.
            if (label == 1) {
                range = frame.savedRange
                heldMutex = frame.savedMutex!!
                activeClassifier = frame.savedObject as TextClassifier
                currentText = frame.savedText as CharSequence
                ResultChecks.throwOnFailure(state)
            } else if (label == 0) {
                ResultChecks.throwOnFailure(state)
                currentText = text
                frame.savedText = text
                activeClassifier = classifier
                frame.savedObject = classifier
                // Everything needed after the lock is saved in the frame before calling lock,
                // because a suspended lock resumes with only the frame.
                frame.savedMutex = activeMutex
                range = time
                frame.savedRange = time
                frame.label = 1
                if (activeMutex.lock(frame) === suspended) {
                    return suspended
                }
                heldMutex = activeMutex
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The lock is released in finally even if the check throws, so a failed comparison
            // never leaves mutex held.
            val alreadyCached = try {
                val value = resultState.value as ClassificationResult?
                value != null && Timestamp.same(range, value.range) && currentText.contentEquals(value.text)
            } finally {
                heldMutex.unlock(null)
            }
            // If Timestamp.same matches the range and the characters equal the cached text, no new
            // classification runs; the method returns Unit without touching the state.
            if (alreadyCached) {
                return unit
            }
            // start and end are taken from the packed range and bound the request to that span of
            // currentText.
            val start = Timestamp.start(range)
            val end = Timestamp.end(range)
            // This runs with mutex released, so other callers can check the cache in the meantime.
            result = buildResult(
                currentText,
                range,
                activeClassifier.classifyText(
                    TextClassification.Request.Builder(currentText, start, end)
                        .setDefaultLocales(buildLocales())
                        .build()
                ),
            )
            frame.savedText = result
            frame.savedObject = activeMutex
            frame.savedMutex = null
            // savedMutex is cleared because label 2 reads the mutex from savedObject.
            frame.label = 2
            if (activeMutex.lock(frame) === suspended) {
                return suspended
            }
        }
        // Two overlapping requests can both miss the cache and classify; whichever takes the lock
        // last writes its result.
        try {
            resultState.value = result
        } finally {
            activeMutex.unlock(null)
        }
        return unit
    }

    fun buildResult(
        sequence: CharSequence,
        l: Long,
        classification: TextClassification,
    ): ClassificationResult {
        // One entry per action, in order, so index i in list matches actions[i]; entries stay null
        // for actions whose icon is not shown.
        val size = classification.actions.size
        val list = ArrayList<Drawable?>(size)
        for (i in 0 until size) {
            val action: RemoteAction = classification.actions[i]
            var drawable: Drawable? = null
            // Only the first action always shows its icon
            val shown: RemoteAction? = if (i != 0 && !action.shouldShowIcon()) null else action
            if (shown != null) {
                val icon: Icon? = shown.icon
                // A missing icon also leaves null in the list.
                if (icon != null) {
                    drawable = icon.loadDrawable(context)
                }
            }
            list.add(drawable)
        }
        return ClassificationResult(sequence, l, classification, list)
    }

    /**
     * Uses every locale from localeSource, in order. Without a localeSource it uses only the first
     * locale of LocaleProvider's current list.
     */
    fun buildLocales(): LocaleList {
        val source = localeSource
        if (source != null) {
            val locales = ArrayList<Locale>(source.items.size)
            @Suppress("UNCHECKED_CAST")
            for (item in source.items as List<AppLocale>) {
                locales.add(item.platformLocale)
            }
            return LocaleList(*locales.toTypedArray())
        }
        return LocaleList((LocaleProvider.INSTANCE.current().items[0] as AppLocale).platformLocale)
    }

    suspend fun suspendClassify(sequence: CharSequence, l: Long): Any? {
        // Empty text or a collapsed range returns Unit without switching context.
        if (sequence.length == 0 || Timestamp.isCollapsed(l)) {
            return Unit
        }
        // block carries the range as first and the text as fourth, and MergedTaskLambda reads them
        // back from there.
        val block = MergedSuspendBlock(l, null, this, sequence)
        val launch = MergedTaskLambda(this, block, null, 5)
        // withContext runs the task in scope and returns what classifyText returns.
        return withContext(scope, launch)
    }
}

// Stand-in for the compiled-form frame of the Compose foundation classifyText suspend function; library code, not rebuilt: only the members the app's files call.
/** The frame of [TextClassificationHelper.classifyText]: its saved locals between suspensions. */
class ClassifyContinuation(
    @JvmField val helper: TextClassificationHelper,
    completion: Continuation<*>?,
) : BaseContinuation(completion) {
    /**
     * Holds the classifier until label 1, then the mutex for label 2.
     */
    @JvmField
    var savedObject: Any? = null

    /**
     * Holds the input text until label 1, then the built ClassificationResult for label 2.
     */
    @JvmField
    var savedText: Any? = null

    /**
     * The packed range of the request, kept for the label-1 resume.
     */
    @JvmField
    var savedRange: Long = 0L

    /**
     * The mutex held across the first lock; it is set to null once classification has finished.
     */
    @JvmField
    var savedMutex: ChannelLock? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // On a resume the arguments are read from this frame, not from these placeholders.
        return helper.classifyText("", 0L, TextClassifier.NO_OP, this)
    }
}

// Stand-in for a shrunk (merged) Compose foundation suspend lambda class; library code, not rebuilt: only the members the app's files call.
/**
 * The task [TextClassificationHelper.suspendClassify] runs (variant 5): it classifies the text
 * and range captured in [block] with the helper's text classifier.
 */
class MergedTaskLambda(
    @JvmField val owner: Any?,
    @JvmField val block: MergedSuspendBlock,
    completion: Continuation<*>?,
    @JvmField val variant: Int,
) : suspend (CoroutineScope) -> Any? {
    /**
     * suspendCoroutineUninterceptedOrReturn hands the current continuation to classifyText so it
     * can suspend on the mutex.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val helper = owner as TextClassificationHelper
        val classifier = helper.classifier
            ?: helper.context.getSystemService(TextClassificationManager::class.java)!!.textClassifier
                .also { helper.classifier = it }
        val text = block.fourth as CharSequence
        // block.first holds the packed range as a boxed Long.
        val range = block.first as Long
        return suspendCoroutineUninterceptedOrReturn { cont -> helper.classifyText(text, range, classifier, cont) }
    }
}
