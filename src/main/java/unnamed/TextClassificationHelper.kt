package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier

import java.util.ArrayList
import java.util.Locale

/**
 * Caches the last TextClassification in cachedResult. The mutex guards reading and writing that
 * cache, but not the classification itself.
 */
class TextClassificationHelper(
    @JvmField val scope: TaskContext,
    @JvmField val context: Context,
    @JvmField val settings: ContextKey,
    @JvmField val localeSource: AppLocaleList?,
) : ClassificationProvider {

    @JvmField
    var classifier: TextClassifier? = null

    @JvmField
    val mutex = ChannelLock()

    @JvmField
    val cachedResult = StateFactory.create(null)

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
        continuation: BaseContinuation?,
    ): Any? {
        val frame: ClassifyContinuation
        // The Int.MIN_VALUE bit marks this method's own frame coming back. The bit is cleared and
        // the frame reused; any other continuation gets a new frame.
        if (continuation is ClassifyContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label = continuation.label - Int.MIN_VALUE
        } else {
            frame = ClassifyContinuation(this, continuation)
        }
        val state = frame.result
        val label = frame.label
        val resultState = cachedResult
        val unit = UnitValue.INSTANCE
        var activeMutex = mutex
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val result: ClassificationResult
        // Label 2 means the second lock was acquired after suspending. Only the finished result
        // and the mutex are needed from this point.
        if (label == 2) {
            activeMutex = frame.savedObject as ChannelLock
            result = frame.savedText as ClassificationResult
            ResultChecks.throwOnFailure(state)
        } else {
            val range: Long
            val heldMutex: ChannelLock
            val activeClassifier: TextClassifier
            val currentText: CharSequence
            if (label == 1) {
                range = frame.savedRange
                heldMutex = frame.savedMutex
                activeClassifier = frame.savedObject as TextClassifier
                currentText = frame.savedText as CharSequence
                ResultChecks.throwOnFailure(state)
            } else if (label == 0) {
                ResultChecks.throwOnFailure(state)
                currentText = text
                frame.savedText = text
                activeClassifier = classifier
                frame.savedObject = classifier
                frame.savedMutex = activeMutex
                range = time
                frame.savedRange = time
                // Label and locals are saved before lock, so a suspended lock resumes in the label
                // 1 branch with the same inputs.
                frame.label = 1
                if (activeMutex.lock(frame) === suspended) {
                    return suspended
                }
                heldMutex = activeMutex
            } else {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // The lock is held only for the cache comparison, and finally releases it even if the
            // comparison throws.
            val alreadyCached = try {
                val value = resultState.getValue() as ClassificationResult?
                value != null && Timestamp.same(range, value.range) && Helpers.contentEquals(currentText, value.text)
            } finally {
                heldMutex.unlock(null)
            }
            if (alreadyCached) {
                return unit
            }
            val start = Timestamp.start(range)
            val end = Timestamp.end(range)
            result = buildResult(
                currentText,
                range,
                activeClassifier.classifyText(
                    TextClassification.Request.Builder(currentText, start, end)
                        .setDefaultLocales(buildLocales())
                        .build()
                ),
            )
            // Only the result and the mutex are carried into label 2. savedMutex is cleared.
            frame.savedText = result
            frame.savedObject = activeMutex
            frame.savedMutex = null
            frame.label = 2
            if (activeMutex.lock(frame) === suspended) {
                return suspended
            }
        }
        // The write happens under the lock, and finally releases the lock even if the write
        // throws.
        try {
            resultState.setValue(result)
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
        val size = classification.actions.size
        val list = ArrayList<Drawable?>(size)
        for (i in 0 until size) {
            val action: RemoteAction = classification.actions[i]
            var drawable: Drawable? = null
            // Only the first action always shows its icon
            val shown: RemoteAction? = if (i != 0 && !action.shouldShowIcon()) null else action
            if (shown != null) {
                val icon: Icon? = shown.icon
                if (icon != null) {
                    drawable = icon.loadDrawable(context)
                }
            }
            list.add(drawable)
        }
        return ClassificationResult(sequence, l, classification, list)
    }

    /**
     * All app locales are used when localeSource is set, and an empty source gives an empty
     * LocaleList. Without a source, only the first current locale is used.
     */
    fun buildLocales(): LocaleList {
        val source = localeSource
        if (source != null) {
            val locales = ArrayList<Locale>(CollectionUtils.sizeOrDefault(source))
            @Suppress("UNCHECKED_CAST")
            for (item in source.items as List<AppLocale>) {
                locales.add(item.platformLocale)
            }
            return LocaleList(*locales.toTypedArray())
        }
        return LocaleList((LocaleProvider.INSTANCE.current().items[0] as AppLocale).platformLocale)
    }

    fun suspendClassify(sequence: CharSequence, l: Long, task: BaseSuspendTask?): Any? {
        // Empty text or a collapsed range returns Unit without launching any work.
        if (sequence.length == 0 || Timestamp.isCollapsed(l)) {
            return UnitValue.INSTANCE
        }
        val block = MergedSuspendBlock(l, null, this, sequence)
        val launch = MergedTaskLambda(this, block, null, 5)
        return Helpers.runWithContext(scope, launch, task)
    }
}
