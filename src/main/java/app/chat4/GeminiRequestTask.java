package app.chat4;

import android.content.Context;

import org.json.JSONArray;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Launch block of the Gemini send (ChatEventCollector kind 4): runs one ChatRequest turn in the
 * view model's scope. Its states reach TaskViewModel.stateFlow, and the job is cleared when it ends.
 */
public final class GeminiRequestTask implements Function2 {
    public final JSONArray history;
    public final double temperature;
    public final Context context;
    public final String length;
    public final String model;
    public final String apiKey;
    public final TaskViewModel viewModel;
    public final String prompt;

    public GeminiRequestTask(JSONArray history, double temperature, Context context, String length, String model, String apiKey, TaskViewModel viewModel, String prompt, Continuation continuation) {
        this.history = history;
        this.temperature = temperature;
        this.context = context;
        this.length = length;
        this.model = model;
        this.apiKey = apiKey;
        this.viewModel = viewModel;
        this.prompt = prompt;
    }

    /**
     * Called by launch with the coroutine's scope and continuation; returns what the suspend call
     * returns (COROUTINE_SUSPENDED while the request is out).
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new ChatRequest(this.history, this.temperature, this.context, this.length, this.model, this.apiKey, this.viewModel, this.prompt).execute((Continuation) continuation);
    }
}
