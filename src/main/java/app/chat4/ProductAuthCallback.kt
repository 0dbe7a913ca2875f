package app.chat4

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import app.chat3.SetOptions

class ProductAuthCallback(
    private val viewModel: ChatViewModel,
    private val classId: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val data = (value as DocumentSnapshot).data
                if (data != null) {
                    val token = data["authV3"] as String
                    viewModel.gptToken = token
                    viewModel.gptAuthFlow(SuccessListener(token))
                }
            }
            1 -> {
                val data = (value as DocumentSnapshot).data
                if (data != null) {
                    val token = data["authGemini"] as String
                    viewModel.geminiToken = token
                    viewModel.geminiAuthFlow(SuccessListener(token))
                }
            }
            2 -> {
                val data = (value as DocumentSnapshot).data
                if (data != null) {
                    val token = data["authPerplexityDev"] as String
                    viewModel.perplexityToken = token
                    viewModel.perplexityAuthFlow(SuccessListener(token))
                }
            }
            3 -> if ((value as DocumentSnapshot).data == null) {
                viewModel.createUserDocument()
            }
            4 -> if ((value as DocumentSnapshot).data == null) {
                // The count document is missing: create it with the starting count.
                val userId = ChatViewModel.currentUserId()
                if (userId != null) {
                    val update = mapOf("count" to 50L)
                    FirebaseFirestore.getInstance().collection(userId).document(viewModel.countDocument)
                        .set(update, SetOptions.merge())
                        .addOnSuccessListener(TaskSuccessListener(6))
                        .addOnFailureListener(TaskFailureListener(8))
                }
            }
            else -> {
                val userId = ChatViewModel.currentUserId()
                if (userId != null) {
                    val task = FirebaseFirestore.getInstance().collection(userId).document(viewModel.countDocument).get()
                    val callback: (Any?) -> Unit = ProductAuthCallback(viewModel, 4)
                    task.addOnSuccessListener(callback).addOnFailureListener(TaskFailureListener(4))
                }
                val userId2 = ChatViewModel.currentUserId()
                if (userId2 != null) {
                    val task = FirebaseFirestore.getInstance().collection(userId2).document(viewModel.userDocument).get()
                    val callback: (Any?) -> Unit = ProductAuthCallback(viewModel, 3)
                    task.addOnSuccessListener(callback).addOnFailureListener(TaskFailureListener(7))
                }
            }
        }
    }
}
