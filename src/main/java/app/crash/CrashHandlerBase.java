/*
 * Abstract dispatcher base that also declares DelayCapable and adds no members.
 */
package app.crash;

import coroutines.DelayCapable;
import coroutines.DispatcherBase;

public abstract class CrashHandlerBase extends DispatcherBase implements DelayCapable {}
