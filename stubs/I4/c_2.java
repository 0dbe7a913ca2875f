// Stand-in for a shrunk Ktor type that CancelHandler's two-argument constructor takes and does not keep
// (unidentified; likely the response whose cancellation it reports). No member is called.
package I4;

public final class c_2 {
}
