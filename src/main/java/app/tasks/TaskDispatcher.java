/*
 * Declares a contract for handing work to an Executor and receiving a TaskResult.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.results.TaskResult;

public interface TaskDispatcher {
    //异步
    void dispatch(Executor tasks, TaskCallback variables);

    void onResult(TaskResult quadrupletTmp);
}
