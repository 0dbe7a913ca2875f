/*
 * Handles Firestore document reads for ChatViewModel, branching on classId. Ids 0 to 2 copy a
 * provider token from the snapshot into the view model and report AuthSuccess through the matching
 * load method. Id 3 registers the user when the user-info document is absent, and id 4 creates an
 * absent count document. Any other id starts both reads from the collection named by the current
 * user id, and their results come back here as ids 4 and 3.
 */
package app.chat4

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

class ProductAuthCallback(
    private val viewModel: ChatViewModel,
    private val classId: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val data = (value as DocumentSnapshot).data
                // A missing document gives null data, so no token is stored and no state is
                // loaded.
                if (data != null) {
                    // A missing or non-string field makes this cast throw.
                    val token = data["authV3"] as String
                    viewModel.gptToken = token
                    viewModel.loadTokenState(AuthSuccess(token))
                }
            }
            1 -> {
                val data = (value as DocumentSnapshot).data
                if (data != null) {
                    val token = data["authGemini"] as String
                    viewModel.geminiToken = token
                    viewModel.loadGeminiState(AuthSuccess(token))
                }
            }
            2 -> {
                val data = (value as DocumentSnapshot).data
                if (data != null) {
                    val token = data["authPerplexityDev"] as String
                    viewModel.perplexityToken = token
                    viewModel.loadPerplexityState(AuthSuccess(token))
                }
            }
            3 -> if ((value as DocumentSnapshot).data == null) {
                viewModel.registerUser()
            }
            4 -> if ((value as DocumentSnapshot).data == null) {
                // The count document is missing: create it with the starting count.
                val userId = ChatViewModel.currentUserId()
                if (userId != null) {
                    // Merge keeps any other fields on the document, and the write's outcome only
                    // reaches the two listeners.
                    val update = mapOf("count" to 50L)
                    FirebaseFirestore.getInstance().collection(userId).document(viewModel.token)
                        .set(update, SetOptions.merge())
                        .addOnSuccessListener(SuccessListener(6))
                        .addOnFailureListener(ErrorIgnoringListener(8))
                }
            }
            else -> {
                // With no user id, neither read starts. The two reads run independently, so either
                // callback may run first.
                val userId = ChatViewModel.currentUserId()
                if (userId != null) {
                    val task = FirebaseFirestore.getInstance().collection(userId).document(viewModel.token).get()
                    val callback: (Any?) -> Unit = ProductAuthCallback(viewModel, 4)
                    task.addOnSuccessListener(callback).addOnFailureListener(ErrorIgnoringListener(4))
                }
                val userId2 = ChatViewModel.currentUserId()
                if (userId2 != null) {
                    val task = FirebaseFirestore.getInstance().collection(userId2).document(viewModel.userInfo).get()
                    val callback: (Any?) -> Unit = ProductAuthCallback(viewModel, 3)
                    task.addOnSuccessListener(callback).addOnFailureListener(ErrorIgnoringListener(7))
                }
            }
        }
    }
}
