package instore.content.module;

/**
 * Splits object setup from irreversible schema changes; configure and updateSchema are separate
 * steps.
 */
public interface ModuleConfiguration {

    /**
     * Содержит настройку объектов (в том числе и объектов базы данных)
     */
    public void configure();

    /**
     * Содержит не обратимые операции с базой данных -- удаление полей,
     * модификация, добавления, изменение индексов и т. п.
     */
    public void updateSchema();
}
