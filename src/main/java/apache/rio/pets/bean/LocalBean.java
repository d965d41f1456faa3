/*
 * Root object of the parsed local sound list; its single field holds the cat and dog voice lists.
 */
package apache.rio.pets.bean;

/** assets/local.json: {"animalSound": {"cat": [...], "dog": [...]}}. */
public class LocalBean {
    private LocalVoicesBean animalSound;

    public LocalVoicesBean getAnimalSound() {
        return animalSound;
    }
}
