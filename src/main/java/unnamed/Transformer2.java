/*
 * Takes one pipeline stage and returns a pipeline stage built around it.
 */
package unnamed;

public interface Transformer2 {
	PipelineStage transform(PipelineStage delegate);
}
