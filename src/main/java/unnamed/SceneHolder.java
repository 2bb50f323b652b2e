/*
 * Pairs a Repository with a coroutine scope for background work. The ScopeHandler is built once in
 * the static initializer, keyed as a CoroutineExceptionHandler, and shared by every instance. Each
 * constructor call builds a fresh scope with its own SupervisorJob, so a failing child coroutine
 * does not cancel its siblings.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class SceneHolder {
  public final Repository repository;
  public final CoroutineScope scope;

  static {
    CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
    store = new ScopeHandler(key);
  }

  public SceneHolder(Repository repository) {
    this.repository = repository;
    CoroutineDispatcher context = Dispatchers.getDefault();
    // The static initializer has already assigned store by this point, since class initialization
    // runs before any constructor.
    ScopeHandler handler = store;
    // The scope combines the shared handler, the default dispatcher, an empty context and a new SupervisorJob
    // with no parent.
    this.scope = CoroutineScopeKt.CoroutineScope(handler.plus(context).plus(EmptyCoroutineContext.INSTANCE).plus(SupervisorKt.SupervisorJob(null)));
  }

  public static final ScopeHandler store;
}
