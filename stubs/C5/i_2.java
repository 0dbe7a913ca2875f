// Stand-in for the shrunk name of kotlinx.coroutines.flow.SharedFlowKt (kotlinx-coroutines-core):
// a = MutableSharedFlow$default(replay, extraBufferCapacity, onBufferOverflow). The int is the
// default mask: bit 1 = replay 0, bit 2 = no extra buffer, bit 4 = SUSPEND on overflow.
package C5;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class i_2 {

    private i_2() {
    }

    public static MutableSharedFlow a(int replay, int extraBufferCapacity, int defaults) {
        if ((defaults & 1) != 0) {
            replay = 0;
        }
        if ((defaults & 2) != 0) {
            extraBufferCapacity = 0;
        }
        return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.SUSPEND);
    }
}
