/*
 * Stand-in for the content repository's wiring: binds the in-memory repository and file store,
 * and the library's DefaultValueFactory over that file store, as the repository binds its own.
 */
package instore.memory;

import com.google.inject.AbstractModule;

import instore.content.DefaultValueFactory;
import instore.content.FileRepository;
import instore.content.Repository;
import instore.content.ValueFactory;

public class MemoryModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(FileRepository.class).to(MemoryFileRepository.class);
        bind(ValueFactory.class).to(DefaultValueFactory.class);
        bind(Repository.class).to(MemoryRepository.class);
    }
}
