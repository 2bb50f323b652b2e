package unnamed;

public final class SceneHolder {
  public final Repository repository;
  public final Scope scope;

  static {
    ContextKeys key = ContextKeys.HANDLER;
    store = new ScopeHandler(key);
  }

  public SceneHolder(Repository repository) {
    this.repository = repository;
    Dispatcher context = DispatcherPool.DEFAULT;
    ScopeHandler handler = store;
    // The scope combines the shared handler, the default dispatcher, NoContext and a new ScopeJob
    // with no parent.
    this.scope = Flags.scopeOf(ContextUtils.combine(handler, context).plus(NoContext.INSTANCE).plus(new ScopeJob(null)));
  }

  public static final ScopeHandler store;
}
