package com.syveno.publisher.client.ui.application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.DocumentSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultDocumentListModelTest {

	@TempDir
	Path dir;

	private ComposedDocument hotFolderDocument(String name) throws Exception {
		ComposedDocument document = ComposedDocument.createDocument(
				new DocumentSource(Files.createFile(dir.resolve(name)).toFile()), null, ComposedDocument.STAR_TEMPLATE_NAME);
		document.markAsHotFolderDocument("plans");
		return document;
	}

	@Test
	void onlyTheHotFolderDocumentsOfTheGivenPathsAreFound() throws Exception {
		// the hot folder was cleaned of a.pdf only: b.pdf stays in the job
		ComposedDocument a = hotFolderDocument("a.pdf"), b = hotFolderDocument("b.pdf");
		CompositionQueue queue = CompositionQueue.createCompositionQueue("queue");
		queue.addNotSplittableDocument(a);
		queue.addNotSplittableDocument(b);
		DefaultDocumentListModel model = new DefaultDocumentListModel(queue, null);

		List<Integer> indexes = model.getDocumentsIndexes(List.of(new File(dir.toFile(), "a.pdf").getAbsolutePath()));
		assertEquals(List.of(a), indexes.stream().map(model::getDocument).collect(Collectors.toList()));
	}
}
