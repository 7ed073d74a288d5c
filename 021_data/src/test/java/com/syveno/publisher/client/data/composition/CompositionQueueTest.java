/*
 * Tests the ordering and the concurrent copying of a composition queue. The order given to
 * appendDocOrder as document UUID strings decides the list order, whatever order the documents are
 * added in; moves then shift documents by index. The second test copies the queue over and over
 * while another thread adds documents, so copying must not fail partway and the final copy must
 * hold every document.
 */
package com.syveno.publisher.client.data.composition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CompositionQueueTest {

	private static ComposedDocument document(String name) {
		return ComposedDocument.createDocument(new DocumentSource(new File(name)), null, ComposedDocument.STAR_TEMPLATE_NAME);
	}

	@Test
	void documentsFollowTheSubmittedOrderAndTheUserMoves() {
		ComposedDocument a = document("a.pdf"), b = document("b.pdf"), c = document("c.pdf"), d = document("d.pdf");
		CompositionQueue queue = CompositionQueue.createCompositionQueue("queue");
		queue.appendDocOrder(Arrays.asList(a.getDocumentUUID().toString(), b.getDocumentUUID().toString(),
				c.getDocumentUUID().toString(), d.getDocumentUUID().toString()));
		// interpretation hands the documents back in any order
		for (ComposedDocument document : List.of(c, a, d, b)) {
			queue.addNotSplittableDocument(document);
		}
		assertEquals(List.of(a, b, c, d), queue.documentList());

		// The target index comes first, then the indices to move: a, at 0, goes to index 2, so a,
		// b, c, d becomes b, c, a, d.
		queue.moveDocuments(2, new int[] { 0 });
		assertEquals(List.of(b, c, a, d), queue.documentList());
		// d, at 3, goes to index 1: removing it leaves b, c, a, and inserting it at 1 gives b, d,
		// c, a.
		queue.moveDocuments(1, new int[] { 3 });
		assertEquals(List.of(b, d, c, a), queue.documentList());
		// a move without a target index goes to the end
		queue.moveDocument(0, -1);
		assertEquals(List.of(d, c, a, b), queue.documentList());
	}

	@Test
	void aQueueIsCopiedWhileTheCompositionThreadAddsDocuments() throws Exception {
		// a loaded job is copied while the composition thread still adds its documents
		CompositionQueue queue = CompositionQueue.createCompositionQueue("queue");
		Thread composition = new Thread(() -> {
			for (int i = 0; i < 2000; i++) {
				queue.addNotSplittableDocument(ComposedDocument.createDocument(new DocumentSource(new File(i + ".pdf")),
						PrintIntent.createIntent(null, null), ComposedDocument.STAR_TEMPLATE_NAME));
			}
		});
		composition.start();
		while (composition.isAlive()) {
			CompositionQueue.createCopy(queue);
		}
		// isAlive returning false guarantees that the thread's writes are visible here, so all
		// 2000 documents must be in the copy.
		assertEquals(2000, CompositionQueue.createCopy(queue).getDocumentCount());
	}
}
