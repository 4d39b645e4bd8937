/*
 * Base for result parsers; each subclass decides how a result code and an intent become O.
 */
package app.contract;

import android.content.Intent;

/**
 * Turns an activity result into the output type O of a request that took an input of type I.
 */
public abstract class ResultContract<I, O> {
    public abstract O parseResult(int resultCode, Intent intent);
}
