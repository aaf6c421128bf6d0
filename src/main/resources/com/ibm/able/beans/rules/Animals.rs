; A boolean rule set: forward chaining names an animal from what is seen of it.
; Input buffer: {HasFur, HasFeathers, Flies} as "True" or "False" (case matters);
; output buffer: {Class, Animal}.
RuleSet Animals (
  InferenceMethod (Forward)
  Variables (
    HasFur       Boolean (false)
    HasFeathers  Boolean (false)
    Flies        Boolean (false)
    Class        Categorical (Mammal Bird)
    Animal       Symbolic (Dog Bat Penguin Sparrow)
  )
  InputVariables (HasFur HasFeathers Flies)
  OutputVariables (Class Animal)
  Rules (
    R1: if HasFur = true then Class = Mammal
    R2: if HasFeathers = true then Class = Bird
    R3: if Class = Mammal and Flies = false then Animal = Dog
    R4: if Class = Mammal and Flies = true then Animal = Bat
    R5: if Class = Bird and Flies = false then Animal = Penguin
    R6: if Class = Bird and Flies = true then Animal = Sparrow
  )
)
