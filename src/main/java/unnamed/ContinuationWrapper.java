/*
 * Carries the saved locals of a suspended call into the combined flow. Each resumption stores the
 * result, sets the top bit of flags and re-enters the flow's run with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class ContinuationWrapper
  extends BaseContinuation
{
  public List savedList;
  public PendingValue savedValue;
  public int savedIndex;
  public int savedCount;
  public Object result;
  public int flags;
  public final CombinedStateFlow flow;
  
  public ContinuationWrapper(CombinedStateFlow flow, Continuation completion)
  {
    super(completion);
    this.flow = flow;
  }
  
  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    this.flags |= 0x80000000;
    return this.flow.run(this);
  }
}
